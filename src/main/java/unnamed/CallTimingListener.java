/*
 * Measures the phases of each OkHttp call and reports them to TimingRegistry, keyed by the request
 * URL. createFactory returns a factory that builds a fresh listener per call, so the url field
 * captured in callStart belongs to one call and is reused as the key by every later callback of
 * that call. Each phase callback forwards to the base method and then marks a start or an end. DNS
 * lookup is segment 1, connection setup is segment 2, and the TLS handshake is segment 3, nested
 * inside it. Request headers and body are segments 4 and 5, and response headers and body are 6
 * and 7. The call closes with recordEndTime on success or recordFallbackEnd on failure.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 一个用于记录okhttp3的各阶段耗时的EventListener实现。
 */
public class CallTimingListener extends EventListener {
    //记录请求的url
    private String url;

    //工厂方法
    public static Factory createFactory() {
        long n = System.currentTimeMillis();
        // The anonymous factory hands out a new CallTimingListener for every Call rather than one
        // shared instance. A shared listener would let concurrent calls overwrite each other's url
        // field and mix their timings.
        EventListener.Factory factory = new EventListener.Factory() {
            @Override
            public EventListener create(Call call1) {
                long n1 = System.currentTimeMillis();

                EventListener eventListener = new CallTimingListener();

                long n2 = System.currentTimeMillis() - n1;
                if (n2 > 1689759802768L) {
                    System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return eventListener;
            }
        };
        long n3 = System.currentTimeMillis() - n;
        if (n3 > 1689759802768L) {
            System.out.println(n3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    /**
     * OkHttp reports callStart before any other event of a call, so url is set here before any
     * later callback reads it. The key is the full URL string, query included, so two calls to the
     * same URL, even in parallel, give the registry the same key.
     */
    @Override
    public void callStart(Call call) {
        long n = System.currentTimeMillis();
        super.callStart(call);
        this.url = call.request().url().toString();
        TimingRegistry.recordStartTime(url);

        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * DNS events fire only when a new connection has to be made. A call served by a pooled
     * connection skips both segment 1 and segment 2.
     */
    @Override
    public void dnsStart(Call call, String domainName) {
        long n = System.currentTimeMillis();
        super.dnsStart(call, domainName);

        TimingRegistry.recordSegment1Start(url);

        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long n = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        TimingRegistry.recordSegment1End(url);

        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * connectStart fires once per route attempt. After a connectFailed, OkHttp may try the next
     * route and call this again, so a single call can record segment 2's start more than once.
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long n = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        TimingRegistry.recordSegment2Start(url);

        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This event fires only for HTTPS and falls between connectStart and connectEnd. Segment 3
     * therefore lies inside segment 2 and stays unrecorded for plain-HTTP calls.
     */
    @Override
    public void secureConnectStart(Call call) {
        long n = System.currentTimeMillis();
        super.secureConnectStart(call);
        TimingRegistry.recordSegment3Start(url);

        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long n = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        TimingRegistry.recordSegment3End(url);

        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Segment 2 ends only after any TLS handshake, so its duration already includes the time also
     * held in segment 3.
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long n = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TimingRegistry.recordSegment2End(url);

        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A failed attempt writes nothing to the registry. The segment 2 start recorded for that route
     * gets its end only if a later route reaches connectEnd.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long n = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Acquiring and releasing a connection are not timed. With a reused connection, nothing is
     * marked between callStart and the request headers.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long n = System.currentTimeMillis();
        super.connectionAcquired(call, connection);

        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long n = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Segment 4 covers only writing the request headers, after a connection has been acquired.
     */
    @Override
    public void requestHeadersStart(Call call) {
        long n = System.currentTimeMillis();
        super.requestHeadersStart(call);
        TimingRegistry.recordSegment4Start(url);

        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long n = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimingRegistry.recordSegment4End(url);

        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Body events fire only when the request carries a body, so a bodiless request such as a GET
     * leaves segment 5 unrecorded.
     */
    @Override
    public void requestBodyStart(Call call) {
        long n = System.currentTimeMillis();
        super.requestBodyStart(call);
        TimingRegistry.recordSegment5Start(url);

        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long bytesWritten) {
        long n = System.currentTimeMillis();
        super.requestBodyEnd(call, bytesWritten);
        TimingRegistry.recordSegment5End(url);

        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Segment 6 begins after the request has been written. It therefore spans the server's
     * processing time plus reading the status line and headers.
     */
    @Override
    public void responseHeadersStart(Call call) {
        long n = System.currentTimeMillis();
        super.responseHeadersStart(call);
        TimingRegistry.recordSegment6Start(url);
        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long n = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimingRegistry.recordSegment6End(url);

        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Segment 7 ends only when the body has been fully read or closed. If the caller never
     * consumes the body, neither responseBodyEnd nor callEnd is reported.
     */
    @Override
    public void responseBodyStart(Call call) {
        long n = System.currentTimeMillis();
        super.responseBodyStart(call);
        TimingRegistry.recordSegment7Start(url);

        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void responseBodyEnd(Call call, long bodyLength) {
        long n = System.currentTimeMillis();
        super.responseBodyEnd(call, bodyLength);
        TimingRegistry.recordSegment7End(url);

        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For each call, OkHttp reports callEnd on success or callFailed on failure as its final
     * event. callEnd follows the close of the response body.
     */
    @Override
    public void callEnd(Call call) {
        long n = System.currentTimeMillis();
        super.callEnd(call);
        TimingRegistry.recordEndTime(url);

        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A failed call gets recordFallbackEnd as its end mark instead of recordEndTime. Any segment
     * that was started but not finished before the failure keeps only its start.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        long n = System.currentTimeMillis();
        super.callFailed(call, ioe);
        TimingRegistry.recordFallbackEnd(url);
        long n2 = System.currentTimeMillis() - n;
        if (n2 > 1689759802768L) {
            System.out.println(n2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
