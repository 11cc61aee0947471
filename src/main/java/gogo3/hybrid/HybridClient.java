/*
 * Runs one request and reply exchange with the hybrid search server on its own thread. The caller
 * builds it with a HybridProcessor, hands the request bytes to write(), then starts the thread.
 * run() resolves the host in HybridResources.URLs and connects to HybridResources.PORT with the
 * configured timeouts. It sends the request once, reads until the server closes the stream, and
 * passes a non-empty reply to the processor. getResult() then returns the int the processor
 * produced, or N_TRUE if no reply was processed.
 */
package gogo3.hybrid;

import com.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.http.util.ByteArrayBuffer;

public class HybridClient extends Thread {

    /**
     * Request payload sent by run(); it must already be set when run reaches the send step,
     * because it is read only once.
     */
    byte[] writeBuffer;
    public HybridProcessor processor;
    boolean setInterrupt = true;
    BufferedInputStream bis;
    BufferedOutputStream bos;
    public static final int N_TRUE = 0;
    public static final int N_FALSE = 1;
    /**
     * Starts at N_TRUE (0) and changes only when a non-empty, uninterrupted reply reaches the
     * processor, so a failed connect, a timeout or an empty reply all leave 0.
     */
    int response = N_TRUE;

    public HybridClient() {
    }

    /**
     * Only stores the reference and does no I/O; call it before start(), since run() sends
     * whatever the field holds at that moment.
     */
    public void write(byte[] buffer) {
        LogUtil.logServer("[ConnectedThread] write");
        writeBuffer = buffer;
    }

    public HybridClient(HybridProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void run() {

        Socket hybridSocket = null;

        InetAddress serverAddr = null;
        try {
            // The host comes from the mutable static URLs, so the region selected there before
            // start() decides which server is contacted; a failed lookup lands in the outer
            // UnknownHostException handler and nothing is sent.
            serverAddr = InetAddress.getByName(HybridResources.URLs);
            try {
                InetSocketAddress socketAddress = new InetSocketAddress(serverAddr, HybridResources.PORT);
                hybridSocket = new Socket();
                // Blocks for at most SERVER_TIME_OUT (15000 ms); a timeout or refusal throws an
                // IOException, which skips straight to the finally block.
                hybridSocket.connect(socketAddress, HybridResources.SERVER_TIME_OUT);
                // Each blocking read may wait up to 15000 ms; if it expires, the resulting
                // IOException leaves the loop through the catch, so bytes already collected are
                // dropped and the processor is never called.
                hybridSocket.setSoTimeout(HybridResources.SERVER_READ_TIME_OUT);

                if (hybridSocket.isConnected()) {
                    LogUtil.logMethod("[HybridClient] start Server : CONNECTED");
                } else {
                    LogUtil.logMethod("[HybridClient] start Server : UN-CONNECTED");
                }

                bis = new BufferedInputStream(hybridSocket.getInputStream());
                bos = new BufferedOutputStream(hybridSocket.getOutputStream());

                synchronized (this) {
                    try {
                        if (bos != null) {
                            bos.write(writeBuffer);
                            bos.flush();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Read the whole reply until the server closes the stream
                ByteArrayBuffer result = new ByteArrayBuffer(HybridResources.INPUT_BUFFER_SIZE);
                int current;
                // Reads byte by byte from the buffered stream; the reply is complete only at end
                // of stream (-1), so the server must close its side, and an interrupt flag also
                // stops collection.
                while ((current = bis.read()) != -1 && !isInterrupted()) {
                    result.append((byte) current);
                }

                // An empty reply or an interrupt skips processing, which leaves response at its
                // previous value.
                if (result.length() > 0) {
                    if (!isInterrupted()) {
                        response = processor.receiveHybridDataProcessor(result.toByteArray());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The socket is closed before the streams; both stream fields are then nulled so
                // they hold no closed stream after run() ends.
                try {
                    if (hybridSocket != null) {
                        if (!hybridSocket.isClosed())
                            hybridSocket.close();
                    }

                    if (bis != null) {
                        bis.close();
                        bis = null;
                    }

                    if (bos != null) {
                        bos.close();
                        bos = null;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (UnknownHostException e1) {
            e1.printStackTrace();
        }
    }

    public int getResult() {
        return response;
    }
}
