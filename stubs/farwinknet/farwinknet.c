/*
 * Stand-in for the private network's native library, libfarwinknet.so: the five natives of
 * com.ralrefen.skylight.android.PrivateNet, built by the Maven build with gcc. It is a pretend
 * network on this machine, steered by files in the state directory that nativeStart names:
 *   start-result  what nativeStart returns (none: 0)
 *   peers.json    the peers array the status reports while Running (none: no peers)
 *   auth-url      the sign-in URL to report in place of the one made from the provider
 *   error         the status's error text
 *   commands      each command received, a line each (written here)
 *   signed-in-<provider>  made at "login", so later starts with that provider sign in by themselves
 * The state goes Starting (first status after a start), NeedsLogin with a sign-in URL, then Running
 * after "login" (or Running straight after Starting once signed in). While Running, a bridge listens on 127.0.0.1 (bridgePort). A bridged connection
 * starts with one frame (4-byte big-endian length, then "<address> <port> <token>", as
 * unnamed.OpenTask.request makes it); with the start's token, the bridge connects to that address
 * and port, answers with an empty frame and then copies bytes both ways. Otherwise it hangs up.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <netdb.h>
#include <netinet/in.h>
#include <poll.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

enum { OFF, STARTING, NEEDS_LOGIN, RUNNING };
static const char *STATES[] = { "Off", "Starting", "NeedsLogin", "Running" };

static int state = OFF;
static char state_dir[4096], token[256], provider[64], control_url[1024], hostname[256];
static int listen_fd = -1, bridge_port;

/* The string value of "key" in a flat JSON object, unescaped into out. */
static void json_string(const char *json, const char *key, char *out, size_t size) {
	char pattern[64];
	size_t n = 0;
	snprintf(pattern, sizeof pattern, "\"%s\":\"", key);
	const char *p = strstr(json, pattern);
	if (p) {
		for (p += strlen(pattern); *p && *p != '"' && n + 1 < size; p++) {
			if (*p == '\\' && p[1]) p++;
			out[n++] = *p;
		}
	}
	out[n] = 0;
}

/* The contents of a file in the state directory, trailing white space cut, or NULL. */
static char *read_setting(const char *name) {
	char path[4200];
	snprintf(path, sizeof path, "%s/%s", state_dir, name);
	FILE *file = fopen(path, "r");
	if (!file) return NULL;
	char *text = calloc(1, 65536);
	size_t n = fread(text, 1, 65535, file);
	fclose(file);
	while (n > 0 && (text[n - 1] == '\n' || text[n - 1] == '\r' || text[n - 1] == ' ')) text[--n] = 0;
	return text;
}

/* Appends text to out as the body of a JSON string. */
static void json_escape(char *out, size_t size, const char *text) {
	size_t n = strlen(out);
	for (; text && *text && n + 3 < size; text++) {
		if (*text == '"' || *text == '\\') out[n++] = '\\';
		out[n++] = (unsigned char) *text < 0x20 ? ' ' : *text;
	}
	out[n] = 0;
}

static int read_all(int fd, void *buffer, size_t size) {
	for (size_t done = 0; done < size;) {
		ssize_t n = recv(fd, (char *) buffer + done, size - done, 0);
		if (n <= 0) return -1;
		done += n;
	}
	return 0;
}

struct bridged { int fd; char token[256]; };

/* One bridged connection: the open request, then bytes both ways until either side ends. */
static void *bridge_connection(void *arg) {
	struct bridged *conn = arg;
	unsigned char length[4];
	char request[1024] = "", address[256], port[16], given[256];
	int peer = -1;
	if (read_all(conn->fd, length, 4) == 0) {
		size_t size = ((size_t) length[0] << 24) | (length[1] << 16) | (length[2] << 8) | length[3];
		if (size < sizeof request && read_all(conn->fd, request, size) == 0
				&& sscanf(request, "%255s %15s %255s", address, port, given) == 3 && strcmp(given, conn->token) == 0) {
			struct addrinfo hints = { .ai_socktype = SOCK_STREAM, .ai_flags = AI_NUMERICHOST }, *found;
			if (getaddrinfo(address, port, &hints, &found) == 0) {
				peer = socket(found->ai_family, SOCK_STREAM, 0);
				if (connect(peer, found->ai_addr, found->ai_addrlen) != 0) { close(peer); peer = -1; }
				freeaddrinfo(found);
			}
		}
	}
	static const unsigned char opened[4] = { 0, 0, 0, 0 };
	if (peer >= 0 && send(conn->fd, opened, 4, MSG_NOSIGNAL) == 4) {
		struct pollfd ends[2] = { { conn->fd, POLLIN, 0 }, { peer, POLLIN, 0 } };
		char buffer[65536];
		for (int open = 1; open && poll(ends, 2, -1) > 0;) {
			for (int i = 0; i < 2 && open; i++) {
				if (!ends[i].revents) continue;
				ssize_t n = recv(ends[i].fd, buffer, sizeof buffer, 0);
				open = n > 0 && send(ends[1 - i].fd, buffer, n, MSG_NOSIGNAL) == n;
			}
		}
	}
	if (peer >= 0) close(peer);
	close(conn->fd);
	free(conn);
	return NULL;
}

static void *bridge_accept(void *arg) {
	struct bridged *bridge = arg;
	for (int fd; (fd = accept(bridge->fd, NULL, NULL)) >= 0;) {
		struct bridged *conn = malloc(sizeof *conn);
		conn->fd = fd;
		memcpy(conn->token, bridge->token, sizeof conn->token);
		pthread_t thread;
		pthread_create(&thread, NULL, bridge_connection, conn);
		pthread_detach(thread);
	}
	close(bridge->fd);
	free(bridge);
	return NULL;
}

static void start_bridge(void) {
	struct sockaddr_in local = { .sin_family = AF_INET, .sin_addr.s_addr = htonl(INADDR_LOOPBACK) };
	socklen_t size = sizeof local;
	listen_fd = socket(AF_INET, SOCK_STREAM, 0);
	bind(listen_fd, (struct sockaddr *) &local, sizeof local);
	listen(listen_fd, 16);
	getsockname(listen_fd, (struct sockaddr *) &local, &size);
	bridge_port = ntohs(local.sin_port);
	struct bridged *bridge = malloc(sizeof *bridge);
	bridge->fd = listen_fd;
	memcpy(bridge->token, token, sizeof bridge->token);
	pthread_t thread;
	pthread_create(&thread, NULL, bridge_accept, bridge);
	pthread_detach(thread);
}

/* Ends the bridge's listening; the accept thread sees the error, closes the socket and ends. */
static void stop(void) {
	if (listen_fd >= 0) shutdown(listen_fd, SHUT_RDWR);
	listen_fd = -1;
	bridge_port = 0;
	state = OFF;
}

JNIEXPORT void JNICALL Java_com_ralrefen_skylight_android_PrivateNet_nativeSetInterfaces(JNIEnv *env, jobject self, jstring json) {
}

JNIEXPORT jint JNICALL Java_com_ralrefen_skylight_android_PrivateNet_nativeStart(JNIEnv *env, jobject self, jstring json) {
	const char *config = (*env)->GetStringUTFChars(env, json, NULL);
	stop();
	json_string(config, "stateDir", state_dir, sizeof state_dir);
	json_string(config, "token", token, sizeof token);
	json_string(config, "provider", provider, sizeof provider);
	json_string(config, "controlURL", control_url, sizeof control_url);
	json_string(config, "hostname", hostname, sizeof hostname);
	(*env)->ReleaseStringUTFChars(env, json, config);
	char *result = read_setting("start-result");
	int rc = result ? atoi(result) : 0;
	free(result);
	if (rc == 0) state = STARTING;
	return rc;
}

JNIEXPORT void JNICALL Java_com_ralrefen_skylight_android_PrivateNet_nativeStop(JNIEnv *env, jobject self) {
	stop();
}

JNIEXPORT void JNICALL Java_com_ralrefen_skylight_android_PrivateNet_nativeCommand(JNIEnv *env, jobject self, jstring command) {
	const char *text = (*env)->GetStringUTFChars(env, command, NULL);
	char path[4200];
	snprintf(path, sizeof path, "%s/commands", state_dir);
	FILE *log = fopen(path, "a");
	if (log) { fprintf(log, "%s\n", text); fclose(log); }
	if (strcmp(text, "login") == 0 && state != OFF && state != RUNNING) {
		snprintf(path, sizeof path, "%s/signed-in-%s", state_dir, provider);
		FILE *mark = fopen(path, "w");
		if (mark) fclose(mark);
		state = RUNNING;
		start_bridge();
	}
	(*env)->ReleaseStringUTFChars(env, command, text);
}

JNIEXPORT jstring JNICALL Java_com_ralrefen_skylight_android_PrivateNet_nativeStatus(JNIEnv *env, jobject self) {
	static char status[80000];
	char auth[1400] = "";
	char *peers = state == RUNNING ? read_setting("peers.json") : NULL;
	char *auth_url = read_setting("auth-url");
	char *error = read_setting("error");
	if (state == NEEDS_LOGIN && auth_url) snprintf(auth, sizeof auth, "%s", auth_url);
	else if (state == NEEDS_LOGIN && strcmp(provider, "beta") == 0) snprintf(auth, sizeof auth, "%s/enroll/%s", control_url, hostname);
	else if (state == NEEDS_LOGIN) snprintf(auth, sizeof auth, "https://login.tailscale.com/a/%s", hostname);
	snprintf(status, sizeof status, "{\"state\":\"%s\",\"address\":\"%s\",\"peers\":%s,\"bridgePort\":%d,\"authURL\":\"",
			STATES[state], state == RUNNING ? "127.0.0.1" : "", peers ? peers : "[]", bridge_port);
	json_escape(status, sizeof status - 20, auth);
	strcat(status, "\",\"error\":\"");
	json_escape(status, sizeof status - 4, error);
	strcat(status, "\"}");
	if (state == STARTING) {
		char name[100];
		snprintf(name, sizeof name, "signed-in-%s", provider);
		char *signed_in = read_setting(name);
		state = signed_in ? RUNNING : NEEDS_LOGIN;
		if (signed_in) start_bridge();
		free(signed_in);
	}
	free(peers);
	free(auth_url);
	free(error);
	return (*env)->NewStringUTF(env, status);
}
