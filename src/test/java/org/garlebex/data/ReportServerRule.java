package org.garlebex.data;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import reportserver.ReportServer;

/** Runs the report server from stubs/ on a free local port, with DataUploader pointed at it. */
public class ReportServerRule extends ExternalResource {
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private HttpServer server;

    @Override
    protected void before() throws Throwable {
        server = ReportServer.start(0, events::add);
        DataUploader.REPORT_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    /** @return the next event that reached the server, or null after five seconds */
    public String next() throws InterruptedException {
        return events.poll(5, TimeUnit.SECONDS);
    }
}
