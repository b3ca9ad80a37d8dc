/*
 * A JUnit rule. before creates a temporary folder, serves it with ContentServer on a free port and
 * routes the JVM's HTTP proxy there, and after undoes all three. put and putImage write under the
 * folder's cartoons directory, so a file NAME is fetched at BASE + NAME. waitFor awaits results
 * that arrive from other threads.
 */
package com.ixneto.cartoonpisso_revised;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * Serves a temporary folder with the content server replacement, and points the JVM's proxy at it
 * so that the app's http://content.example/... requests reach it.
 */
public class ServedContent extends ExternalResource {

    public static final String BASE = "http://content.example/cartoons/";

    private final TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @Override
    protected void before() throws Throwable {
        folder.create();
        // Port 0 lets the system choose a free port, which the proxy setting below reads back.
        server = ContentServer.start(folder.getRoot().toPath(), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    protected void after() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        folder.delete();
    }

    /** Writes cartoons/NAME under the served folder. */
    public void put(String name, String body) throws IOException {
        Files.write(file(name), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes a small PNG at cartoons/NAME under the served folder. */
    public void putImage(String name) throws IOException {
        // An 8 by 8 all-black RGB image, a real PNG that an image loader can decode.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file(name).toFile());
    }

    private Path file(String name) {
        File dir = new File(folder.getRoot(), "cartoons");
        dir.mkdirs();
        return new File(dir, name).toPath();
    }

    /** Runs the main looper (and the clock) until condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms move the looper clock 10 s in all, while the real sleeps give other
        // threads time to finish.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Advances the clock too, for messages that background threads post with a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The condition is checked once more, so a change in the final round still passes;
        // otherwise the test fails.
        assertTrue(condition.getAsBoolean());
    }
}
