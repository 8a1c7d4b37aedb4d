/*
 * Checks BackgroundTasks.execute in two ways. A task must run on a thread other than the main
 * looper's. A task that throws must have its exception written to the AppLog file, while a task
 * queued after it still runs. Each wait is bounded at five seconds so a task that never runs fails
 * the test instead of hanging it.
 */
package util;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import logging.AppLog;
import utils.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTasksTest {

    /**
     * Resets the static AppInfo.logDir after each test, so the next test starts from the same
     * state.
     */
    @After
    public void tearDown() {
        AppInfo.logDir = null;
    }

    @Test
    public void executeRunsTheTaskOffTheMainThread() throws Exception {
        AtomicReference<Thread> ran = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        BackgroundTasks.execute(() -> {
            ran.set(Thread.currentThread());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Under Robolectric the main looper runs on the test thread, so the task's thread must
        // differ from it.
        assertNotSame(Looper.getMainLooper().getThread(), ran.get());
    }

    @Test
    public void aFailingTaskIsLoggedAndLaterTasksStillRun() throws Exception {
        AppLog.init(RuntimeEnvironment.getApplication());
        BackgroundTasks.execute(() -> {
            throw new IllegalStateException("device gone");
        });
        CountDownLatch done = new CountDownLatch(1);
        // This task is queued after the failing one; its countdown shows the executor keeps taking
        // work after an exception.
        BackgroundTasks.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));

        File log = new File(AppLog.getLogPath());
        // The log line may reach the file after the next task has already run, so this polls every
        // 20 ms for up to five seconds. If the file never appears, the final readAllBytes throws
        // and the test fails.
        long end = System.currentTimeMillis() + 5000;
        while (!(log.exists() && new String(Files.readAllBytes(log.toPath())).contains("device gone"))
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Throwable.toString gives the full class name and then the message, so the check matches
        // the "IllegalStateException: device gone" part of it.
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("IllegalStateException: device gone"));
    }
}
