/*
 * Runs one of three jobs for a TcpConnection on its own thread, chosen by mode: 0 closes the
 * socket once pending output drains, 1 reads length-prefixed frames, and any other value writes
 * queued frames. The jobs share connection state. The writer takes frames from the outgoing queue
 * and lowers pendingBytes, which the closer polls. The reader and writer hand frames, end events
 * and error texts to dispatcher.executeNow. Once connection.closed is set, reader and writer
 * failures and end of stream are no longer reported.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlin.text.StringsKt;

public final class SocketWorker implements Runnable {
    public final byte mode;
    public final Socket socket;
    public final TcpConnection connection;

    @Override
    public final void run() {
        try {
            DataInputStream dataInputStream;
            Object errorText;
            Object errorText2;
            switch (this.mode) {
                case 0:
                    // Give pending writes a short time to drain, then close the socket.
                    TcpConnection closingConnection = this.connection;
                    Socket closingSocket = this.socket;
                    int i = 0;
                    // At most 20 sleeps of 15 ms, about 300 ms, then the socket is closed whether
                    // or not bytes remain.
                    while (i < 20 && closingConnection.pendingBytes.get() > 0) {
                        Thread.sleep(15L);
                        i++;
                    }
                    try {
                        closingSocket.close();
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                case 1:
                    // Reads length-prefixed frames until the stream ends or a length is out of range.
                    TcpConnection readingConnection = this.connection;
                    Socket readingSocket = this.socket;
                    try {
                        InputStream inputStream = readingSocket.getInputStream();
                        // A stream that is already a BufferedInputStream is reused; otherwise a
                        // 65536-byte buffer is added so the small header reads do not each go to
                        // the socket.
                        if (inputStream instanceof BufferedInputStream) {
                            dataInputStream = new DataInputStream((BufferedInputStream) inputStream);
                        } else {
                            dataInputStream = new DataInputStream(new BufferedInputStream(inputStream, 65536));
                        }
                        while (true) {
                            // readInt takes four big-endian bytes. Lengths from 0 to 67108864 (64
                            // MiB) are read; e.g. 67108865 or any negative value ends the loop,
                            // which is reported as a normal end, not an error.
                            int readInt = dataInputStream.readInt();
                            if (readInt >= 0 && readInt <= 67108864) {
                                // A new array is allocated for each frame, so a dispatched frame
                                // is not overwritten by the next read; a zero length still
                                // dispatches an empty frame.
                                byte[] frame = new byte[readInt];
                                dataInputStream.readFully(frame);
                                readingConnection.dispatcher.executeNow(new SwitchTask(readingConnection, frame, (byte) 23));
                            } else {
                                break;
                            }
                        }
                        readingConnection.dispatcher.executeNow(new ConnectionEndTask(readingConnection, (byte) 0));
                        return;
                    } catch (EOFException unused2) {
                        if (!readingConnection.closed) {
                            readingConnection.dispatcher.executeNow(new ConnectionEndTask(readingConnection, (byte) 1));
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        if (!readingConnection.closed) {
                            // ConnectException, SocketTimeoutException, UnknownHostException and
                            // NoRouteToHostException all extend IOException, so they must be
                            // tested before the IOException branch or their texts would never be
                            // chosen.
                            if (e instanceof ConnectException) {
                                errorText = "The remote computer refused the connection. Check that Skylight is running and remote access is on.";
                            } else if (e instanceof SocketTimeoutException) {
                                errorText = "The connection timed out.";
                            } else if (e instanceof UnknownHostException) {
                                errorText = "That address could not be found.";
                            } else if (e instanceof NoRouteToHostException) {
                                errorText = "The remote computer can't be reached from this network.";
                            } else if (e instanceof IOException) {
                                String message = e.getMessage();
                                // IOException messages containing "reset", as matched by
                                // StringsKt.indexOf ignoring case, get a fixed text. Other messages are shown as they
                                // are, with a generic text when the message is null.
                                if (message != null && StringsKt.indexOf(message, "reset", 0, true) >= 0) {
                                    errorText = "The connection was reset.";
                                } else {
                                    errorText = e.getMessage();
                                    if (errorText == null) {
                                        errorText = "The connection failed.";
                                    }
                                }
                            } else {
                                // Exceptions outside I/O show their own message, or the generic
                                // text when it is null.
                                errorText = e.getMessage();
                                if (errorText == null) {
                                    errorText = "The connection failed.";
                                }
                            }
                            // The reader reports errors with kind 0 and the writer with kind 1.
                            readingConnection.dispatcher.executeNow(new ConnectionErrorTask(readingConnection, (String) errorText, (byte) 0));
                            return;
                        }
                        return;
                    }
                default:
                    // Writes queued frames until an empty frame arrives.
                    TcpConnection writingConnection = this.connection;
                    Socket writingSocket = this.socket;
                    try {
                        OutputStream outputStream = writingSocket.getOutputStream();
                        while (true) {
                            // take blocks until a frame is queued; a zero-length frame stops the
                            // writer without any report.
                            byte[] frame2 = (byte[]) writingConnection.outgoing.take();
                            if (frame2.length == 0) {
                                return;
                            }
                            // Frames are written as queued, with no length prefix added here.
                            outputStream.write(frame2);
                            // The count is lowered only after a write completes, so mode 0 keeps
                            // waiting while a write is still in progress.
                            writingConnection.pendingBytes.addAndGet(-frame2.length);
                        }
                    } catch (Exception e2) {
                        // Same exception-to-text mapping as the reader, including the order of the
                        // type tests.
                        if (!writingConnection.closed) {
                            if (e2 instanceof ConnectException) {
                                errorText2 = "The remote computer refused the connection. Check that Skylight is running and remote access is on.";
                            } else if (e2 instanceof SocketTimeoutException) {
                                errorText2 = "The connection timed out.";
                            } else if (e2 instanceof UnknownHostException) {
                                errorText2 = "That address could not be found.";
                            } else if (e2 instanceof NoRouteToHostException) {
                                errorText2 = "The remote computer can't be reached from this network.";
                            } else if (e2 instanceof IOException) {
                                String message2 = e2.getMessage();
                                if (message2 != null && StringsKt.indexOf(message2, "reset", 0, true) >= 0) {
                                    errorText2 = "The connection was reset.";
                                } else {
                                    errorText2 = e2.getMessage();
                                    if (errorText2 == null) {
                                        errorText2 = "The connection failed.";
                                    }
                                }
                            } else {
                                errorText2 = e2.getMessage();
                                if (errorText2 == null) {
                                    errorText2 = "The connection failed.";
                                }
                            }
                            writingConnection.dispatcher.executeNow(new ConnectionErrorTask(writingConnection, (String) errorText2, (byte) 1));
                            return;
                        }
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Only an interrupt during mode 0's sleep, or an Error, reaches here; other exceptions
            // are caught inside each mode.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mode 0 closes, mode 1 reads, and any other value writes; see run.
     */
    public SocketWorker(TcpConnection remoteConnection, Socket socket, byte b) {
        this.mode = b;
        this.connection = remoteConnection;
        this.socket = socket;
    }

    // Rethrows without wrapping, since run() cannot declare checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
