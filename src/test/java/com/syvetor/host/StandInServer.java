/*
 * A JUnit rule that starts an SdkStandInServer before each test, publishes its URL in the
 * SdkServer.HOST_PROPERTY system property for the test, then clears the property and stops the
 * server afterwards.
 */
package com.syvetor.host;

import com.telmeno.core.adcore.core.SdkServer;
import com.telmeno.server.SdkStandInServer;

import org.junit.rules.ExternalResource;

import java.net.URI;

/**
 * Runs the SDK stand-in server on loopback for a test and points the SDK at it. Each test gets a fresh server on the
 * same port, because ApiUrls reads the SDK host once per test process.
 */
public class StandInServer extends ExternalResource {

    /**
     * Static, so it outlives each rule instance. It starts at 0, and after each start it holds the
     * port the server used, which the next test's server is given.
     */
    private static int port;
    public SdkStandInServer server;

    @Override
    protected void before() throws Throwable {
        server = new SdkStandInServer(port);
        String url = server.start();
        port = URI.create(url).getPort();
        System.setProperty(SdkServer.HOST_PROPERTY, url);
    }

    @Override
    protected void after() {
        // Clears the property before stopping the server, so nothing read after the test finds the
        // stopped server's URL.
        System.clearProperty(SdkServer.HOST_PROPERTY);
        server.stop();
    }
}
