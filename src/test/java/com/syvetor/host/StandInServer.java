package com.syvetor.host;

import com.telmeno.core.adcore.core.SdkServer;
import com.telmeno.server.SdkStandInServer;

import org.junit.rules.ExternalResource;

/** Runs the SDK stand-in server on loopback for a test and points the SDK at it. */
public class StandInServer extends ExternalResource {

    public SdkStandInServer server;

    @Override
    protected void before() throws Throwable {
        server = new SdkStandInServer(0);
        System.setProperty(SdkServer.HOST_PROPERTY, server.start());
    }

    @Override
    protected void after() {
        System.clearProperty(SdkServer.HOST_PROPERTY);
        server.stop();
    }
}
