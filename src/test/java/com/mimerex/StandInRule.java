/*
 * Gives each test its own StandInServer on the sample data under stubs/data; it starts before the
 * test body and stops afterwards unless the test stopped it already.
 */
package com.mimerex;

import org.junit.rules.ExternalResource;

import java.io.File;

import standin.StandInServer;

/** Starts the stand-in server on the sample data before each test and stops it after. */
public final class StandInRule extends ExternalResource {
    /** The running server, or null once a test has stopped it. */
    public StandInServer server;

    /** Stops the server before the test ends, for a test of the app without it. */
    public void stop() {
        server.stop();
        server = null;
    }

    @Override
    protected void before() throws Exception {
        // The path is relative to the working directory the tests run in.
        server = StandInServer.start(StandInServer.PORT, new File("stubs/data"));
    }

    @Override
    protected void after() {
        if (server != null)
            server.stop();
    }
}
