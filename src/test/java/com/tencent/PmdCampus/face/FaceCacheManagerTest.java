/*
 * Tests the sticker cache's start-up against files written straight into ImageCache.faceCacheDir.
 * Each cache test writes a faceresponse.json, sometimes with image files named by a URL's
 * hashCode. It then signs in a fresh user so FaceCacheManager.init loads again, and checks whether
 * the cache was replaced by the bundled zip or kept. The last test resets PhotoMapStore's private
 * loaded flag through reflection and loads it again from a map whose files do not exist.
 */
package com.tencent.PmdCampus.face;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The sticker cache: the stickers bundled in assets/integrated_face.zip, unpacked when the cache is older. */
@RunWith(RobolectricTestRunner.class)
public class FaceCacheManagerTest {

    /**
     * Creates the cache directory first so the writes into it can succeed. The name is appended to
     * the directory string directly, the same way the expected ImageCache.getLocalPath value is
     * built further down.
     */
    private static File cached(String name) {
        new File(ImageCache.faceCacheDir).mkdirs();
        return new File(ImageCache.faceCacheDir + name);
    }

    private static void write(File f, String text) throws Exception {
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Builds one face entry as JSON, for example face(1001, 1, u) gives
     * {"fid":1,"pkgid":1001,"url":"u"}. The URL is inserted without escaping, so it must hold no
     * quote or backslash.
     */
    private static String face(long pkgid, long fid, String url) {
        return "{\"fid\":" + fid + ",\"pkgid\":" + pkgid + ",\"url\":\"" + url + "\"}";
    }

    /** Signs in a new user; the cache is loaded again for each user, as at start-up. */
    private static void signInAndInit() {
        User user = new User();
        // The uid comes from System.nanoTime, so each call signs in a user the process has not
        // seen before.
        user.setUid("face-" + System.nanoTime());
        CampusApplication.getInstance().setUser(user);
        FaceCacheManager.getInstance().init();
    }

    /**
     * Reads the faceresponse.json entry out of the bundled zip asset so the unpacked cache can be
     * compared with it byte for byte. Entries are scanned in order and the first match is
     * returned; if none matches, the test fails.
     */
    private static byte[] bundledResponse() throws Exception {
        try (InputStream in = CampusApplication.getInstance().getAssets().open("integrated_face.zip");
             ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("faceresponse.json")) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    // Copies only the current entry, because ZipInputStream.read returns -1 at
                    // that entry's end.
                    for (int n; (n = zip.read(buf)) > 0; ) out.write(buf, 0, n);
                    return out.toByteArray();
                }
            }
        }
        throw new AssertionError("integrated_face.zip holds no faceresponse.json");
    }

    @Test
    public void olderCacheIsReplacedByTheBundledStickers() throws Exception {
        // Version -1 marks this cached package as older than the bundle, so init is expected to
        // unpack the zip over it. The stray file checks that the whole directory is cleared, not
        // just that the json is overwritten.
        write(cached("faceresponse.json"), "{\"pkgs\":[{\"pkgid\":1001,\"version\":-1,\"facearray\":["
                + face(1001, 1, "http://127.0.0.1:9/old.png") + "]}]}");
        write(cached("stray"), "x");

        signInAndInit();

        assertArrayEquals(bundledResponse(), Files.readAllBytes(cached("faceresponse.json").toPath()));
        assertFalse(cached("stray").exists());
        assertNotNull(FaceCacheManager.getInstance().getIntegratedFaces());
        for (CampusFace f : FaceCacheManager.getInstance().getIntegratedFaces()) {
            assertFalse(f.getUrl().endsWith("/old.png"));
        }
    }

    @Test
    public void currentCacheIsKeptAndServesCollectedStickersFromDisk() throws Exception {
        String integrated = "http://127.0.0.1:9/smile.gif";
        String collected = "http://127.0.0.1:9/mine.gif";
        // Integer.MAX_VALUE keeps this cache at least as new as any bundle, so it is kept. The
        // assertions below read the pkgid 1001 package through getIntegratedFaces, and answer
        // containsFid and containsUrl from the pkgid 0 package only.
        write(cached("faceresponse.json"), "{\"pkgs\":[{\"pkgid\":1001,\"version\":" + Integer.MAX_VALUE
                + ",\"facearray\":[" + face(1001, 1, integrated) + "]},{\"pkgid\":0,\"facearray\":["
                + face(0, 5, collected) + "]}]}");
        // Image files are named by the URL's String.hashCode, which is the path getLocalPath is
        // expected to return, so both faces resolve to these local files.
        write(cached(String.valueOf(integrated.hashCode())), "gif");
        write(cached(String.valueOf(collected.hashCode())), "gif");

        signInAndInit();

        FaceCacheManager faces = FaceCacheManager.getInstance();
        assertEquals(integrated, faces.getIntegratedFaces().get(0).getUrl());
        assertTrue(faces.containsFid(5) && faces.containsUrl(collected)); // chat offers no "collect" for it
        assertFalse(faces.containsFid(6) || faces.containsUrl(integrated));
        assertEquals(ImageCache.faceCacheDir + integrated.hashCode(),
                ImageCache.getLocalPath(faces.getIntegratedFaces().get(0)));
    }

    @Test
    public void startUpWithTwoSavedPhotosWhoseFilesAreGone() throws Exception {
        new File(ImageCache.photoCacheDir).mkdirs();
        write(new File(ImageCache.photoCacheDir + "photomap.json"), "{\"mPhotoMap\":{"
                + "\"http://127.0.0.1:9/a.jpg\":\"" + ImageCache.photoCacheDir + "gone-a\","
                + "\"http://127.0.0.1:9/b.jpg\":\"" + ImageCache.photoCacheDir + "gone-b\"}}");
        // PhotoMapStore is a singleton that loads once. Clearing its private flag makes load read
        // photomap.json again, and the map points at two paths that were never created.
        Field loaded = PhotoMapStore.class.getDeclaredField("loaded"); // as in a new process
        loaded.setAccessible(true);
        loaded.set(PhotoMapStore.getInstance(), false);

        PhotoMapStore.getInstance().load(); // threw NullPointerException at the second photo
        // Load must run to the end and set the flag even though neither mapped file exists.
        assertTrue((Boolean) loaded.get(PhotoMapStore.getInstance()));
    }
}
