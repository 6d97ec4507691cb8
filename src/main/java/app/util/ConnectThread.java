/*
 * Runs one request and reply over TCP on its own thread. run() builds a MINA NIO connector with a
 * UTF-8 text-line codec using CRLF delimiters and a cached thread pool, connects to host, writes
 * the request as one line and blocks until the session closes. The supplied handler receives the
 * reply, and ItemMessageHandler and ListMessageHandler close the session on receipt, which ends
 * the wait. On any exception the connector is disposed and the handler's exceptionCaught is
 * called.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.concurrent.Executors;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.LineDelimiter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.transport.socket.SocketConnector;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public final class ConnectThread extends Thread {
    private int port;
    private String request;
    private String host;
    private IoHandlerAdapter handler;
    private ConnectFuture future;
    private IoSession session;
    private SocketConnector connector;

    public ConnectThread(String host, String request, IoHandlerAdapter handler) {
        super();
        this.host = host;
        // stored as ten times the real port
        this.port = 80900;
        try {
            // URL encoding escapes reserved characters and turns spaces into '+', so the request
            // cannot contain a raw CRLF that would split the line.
            this.request = URLEncoder.encode(request, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        this.handler = handler;
    }

    @Override
    public final void run() {
        super.run();
        try {
            this.connector = new NioSocketConnector();
            this.connector.setConnectTimeoutMillis(3000L);
            DefaultIoFilterChainBuilder filterChain = this.connector.getFilterChain();
            TextLineCodecFactory factory = new TextLineCodecFactory(Charset.forName("UTF-8"), LineDelimiter.WINDOWS.getValue(), LineDelimiter.WINDOWS.getValue());
            // Lines of up to 2 MiB (2 × 1024 × 1024) are accepted in each direction; a longer
            // reply fails in the decoder.
            factory.setDecoderMaxLineLength(2097152);
            factory.setEncoderMaxLineLength(2097152);
            filterChain.addLast("codec", new ProtocolCodecFilter(factory));
            // The executor filter runs handler callbacks on pool threads instead of the
            // connector's I/O threads.
            filterChain.addLast("exceutor", new ExecutorFilter(Executors.newCachedThreadPool()));
            this.connector.setHandler(this.handler);
            InetAddress addr = InetAddress.getByName(this.host);
            // Dividing by ten gives the port dialed: 80900 / 10 = 8090.
            this.future = this.connector.connect(new InetSocketAddress(addr.getHostAddress(), this.port / 10));
            this.future.awaitUninterruptibly();
            // A failed connection disposes the connector here; the following getSession() then
            // throws, sending control to the catch block.
            if(this.future.isDone() && (this.future.isConnected() == false)) {
                this.connector.dispose(true);
            }
            this.session = this.future.getSession();
            this.session.write(this.request);
            // Blocks this thread until the handler closes the session, which the promo handlers do
            // as soon as a reply arrives.
            this.session.getCloseFuture().awaitUninterruptibly();
            this.connector.dispose();
        }
        catch (Exception e) {
            e.printStackTrace();
            try {
                this.connector.dispose();
            }
            catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                // The session may still be null here, for example when the host lookup fails, and
                // the handler receives a new Throwable rather than the original exception.
                this.handler.exceptionCaught(this.session, new Throwable());
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
