/*
 * Exercises FetchHelper.load and FetchHelper.checkStatus against RecordingFetch, a Fetch that
 * knows one preset download or none. It records enqueue and retry calls and counts lookups. When
 * nothing is known, or the known download is COMPLETED or FAILED, load enqueues the request. It
 * leaves a QUEUED or DOWNLOADING download alone and retries a PAUSED one by id. When the target
 * file is missing, checkStatus runs the fallback without asking Fetch. When the file exists, it
 * looks up the download and passes it, or null, to the callback.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2core.Func2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** How the update download decides between enqueueing, retrying and leaving a download alone. */
public class FetchHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A Fetch that knows one download (or none) and records what it is asked to do. */
    private static final class RecordingFetch implements Fetch {
        /**
         * A null value means Fetch has no record of the download, so getDownload hands null to the
         * callback.
         */
        final Download known;
        final List<Request> enqueued = new ArrayList<>();
        final List<Integer> retried = new ArrayList<>();
        int lookups;

        RecordingFetch(Download known) {
            this.known = known;
        }

        @Override
        public boolean isClosed() {
            return false;
        }

        @Override
        public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
            enqueued.add(request);
            return this;
        }

        @Override
        public Fetch getDownload(int id, Func2<Download> func2) {
            lookups++;
            func2.call(known);
            return this;
        }

        @Override
        public Fetch retry(int id) {
            retried.add(id);
            return this;
        }

        @Override
        public Fetch addListener(FetchListener listener) {
            return this;
        }

        @Override
        public Fetch removeListener(FetchListener listener) {
            return this;
        }

        @Override
        public void close() {
        }
    }

    /**
     * Only the id and status are set. The id is the request's own, so a retry by the request id
     * matches this download.
     */
    private static DownloadInfo download(Request request, Status status) {
        DownloadInfo info = new DownloadInfo();
        info.setId(request.getId());
        info.setStatus(status);
        return info;
    }

    @Test
    public void loadEnqueuesOnlyWhenNothingIsUnderwayAndRetriesAPausedDownload() {
        Request request = new Request("https://bank.example/app.apk", "/tmp/app.apk");

        RecordingFetch none = new RecordingFetch(null);
        // No download is known, so the request is enqueued once.
        FetchHelper.INSTANCE.load(none, request, null, null);
        assertEquals(1, none.enqueued.size());

        for (Status underway : new Status[]{Status.QUEUED, Status.DOWNLOADING}) {
            RecordingFetch fetch = new RecordingFetch(download(request, underway));
            FetchHelper.INSTANCE.load(fetch, request, null, null);
            // A queued or running download must not be enqueued again or retried.
            assertTrue(underway.name(), fetch.enqueued.isEmpty() && fetch.retried.isEmpty());
        }

        RecordingFetch paused = new RecordingFetch(download(request, Status.PAUSED));
        FetchHelper.INSTANCE.load(paused, request, null, null);
        assertTrue(paused.enqueued.isEmpty());
        // A paused download is resumed by retrying the request's id rather than enqueueing it
        // anew.
        assertEquals(List.of(request.getId()), paused.retried);

        for (Status ended : new Status[]{Status.COMPLETED, Status.FAILED}) {
            RecordingFetch fetch = new RecordingFetch(download(request, ended));
            FetchHelper.INSTANCE.load(fetch, request, null, null);
            // A finished or failed download doesn't block a new attempt, so the request is
            // enqueued again.
            assertEquals(ended.name(), 1, fetch.enqueued.size());
        }
    }

    @Test
    public void checkStatusAsksFetchOnlyWhenTheFileIsOnDisk() throws Exception {
        // The file lives in the rule's temporary folder and doesn't exist yet, so the first check
        // sees it missing.
        File file = new File(folder.getRoot(), "app.apk");
        Request request = new Request("https://bank.example/app.apk", file.getPath());
        DownloadInfo known = download(request, Status.PAUSED);
        List<String> calls = new ArrayList<>();
        List<Download> seen = new ArrayList<>();

        // Fetch knows a paused download here, but the missing file takes priority. Only the
        // fallback runs, Fetch is never asked, and the callback isn't called.
        RecordingFetch missing = new RecordingFetch(known);
        FetchHelper.INSTANCE.checkStatus(missing, request, () -> { calls.add("fallback"); return null; },
                d -> { seen.add(d); return null; });
        assertEquals(List.of("fallback"), calls);
        assertEquals(0, missing.lookups);
        assertTrue(seen.isEmpty());

        // createNewFile returns true only because the file didn't exist before.
        assertTrue(file.createNewFile());
        RecordingFetch present = new RecordingFetch(known);
        FetchHelper.INSTANCE.checkStatus(present, request, () -> { calls.add("fallback again"); return null; },
                d -> { seen.add(d); return null; });
        // The call list still holds one entry, so the fallback didn't run now that the file
        // exists.
        assertEquals(1, calls.size());
        assertEquals(1, present.lookups);
        assertSame(known, seen.get(0));

        RecordingFetch unknown = new RecordingFetch(null);
        seen.clear();
        // The fallback can be null because an existing file never reaches it. An unknown download
        // is passed to the callback as null.
        FetchHelper.INSTANCE.checkStatus(unknown, request, null, d -> { seen.add(d); return null; });
        assertNull(seen.get(0));
    }
}
