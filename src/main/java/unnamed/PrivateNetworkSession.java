/*
 * Implements Transport over a TcpConnection to the local bridge. start wires the socket's open,
 * data and close callbacks to OpenTask and NetworkCallback, then schedules a second OpenTask after
 * 20.0; send forwards bytes only once started and before closing, and closeWith tears everything
 * down a single time.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PrivateNetworkSession implements Transport {
    public Function0 openListener;
    public Function1 dataListener;
    public Function1 closeListener;

    public boolean started;
    public boolean closed;

    public final String name;
    public final int port;
    public final BridgeConfig config;
    public final TypedHolder scheduler;
    public final TcpConnection socket;

    public PrivateNetworkSession(int port, TypedHolder dispatcher, BridgeConfig config, String name) {
        this.name = name;
        this.port = port;
        this.config = config;
        this.scheduler = dispatcher;
        // Always connects to the bridge on loopback; OpenTask asks it for name and port.
        this.socket = new TcpConnection("127.0.0.1", config.port, dispatcher, "Private network");
    }

    @Override
    public final void send(byte[] bArr) {
        if (started && !closed) {
            socket.send(bArr);
        }
    }

    @Override
    public final void setMessageListener(Function1 listener) {
        this.dataListener = listener;
    }

    @Override
    public final int getQueuedCount() {
        // Reports the socket's pendingBytes counter.
        return socket.pendingBytes.get();
    }

    @Override
    public final void close() {
        closeWith(null);
    }

    @Override
    public final void setCloseListener(Function1 listener) {
        this.closeListener = listener;
    }

    @Override
    public final String getNetworkName() {
        return "Private network";
    }

    @Override
    public final void setOpenListener(Function0 listener) {
        this.openListener = listener;
    }


    public final void closeWith(String reason) {
        if (!closed) {
            // The flag is set first, so a listener that calls close again during teardown does
            // nothing.
            closed = true;
            TcpConnection session = this.socket;
            // Detaching onClosed before close keeps the NetworkCallback set in start from running
            // on this path.
            session.onClosed = null;
            session.close();
            // The close listener is captured, then all listeners are cleared before it is invoked,
            // so it fires at most once; close() passes a null reason.
            Function1 listener = this.closeListener;
            this.openListener = null;
            this.dataListener = null;
            this.closeListener = null;
            if (listener != null) listener.invoke(reason);
        }
    }

    @Override
    public final void start() {
        this.socket.onOpen = new OpenTask(this, (byte) 0);
        this.socket.onData = new NetworkCallback(this, (byte) 0);
        this.socket.onClosed = new NetworkCallback(this, (byte) 1);
        this.socket.start();
        scheduler.scheduleDelayed(20.0, new OpenTask(this, (byte) 1));
    }
}
