/*
 * Keeps downloaded payloads as files in the "temp_pies" cache subdirectory, one file per key and
 * named by it, and returns their decrypted bytes. download fills a key's file through
 * FileDownloader. load later reads that whole file into memory and decrypts it in GCM mode, while
 * processStream decrypts bytes from any stream in CBC mode using a key and size. retainOnly and
 * clear prune the same folder, so a pruned key must be downloaded again before load can succeed.
 */
package com.renrevo.models;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import javax.inject.Inject;

import com.renrevo.crypto.PayloadCipher;
import com.seltatia.infrastructure.files.ImageFileManager;
import com.seltatia.util.Closeables;

import okio.BufferedSource;
import okio.Okio;

/**
 * Cache for downloaded files kept in a temporary cache directory; contents are passed
 * through the payload cipher when read.
 */
public class TempFileCache {

    private final ImageFileManager fileStore;
    private final PayloadCipher processor;
    private final FileDownloader downloader;
    /**
     * fileFor, retainOnly and clear all build paths from this name, so lookups find only what
     * downloads wrote here.
     */
    private static String tempDirName = "temp_pies";

    @Inject
    public TempFileCache(ImageFileManager fileStore, PayloadCipher processor, FileDownloader downloader) {
        this.fileStore = fileStore;
        this.processor = processor;
        this.downloader = downloader;
    }

    public byte[] load(String key) throws Exception {
        return process(readFile(fileFor(key)));
    }

    /**
     * The stream is read to its end and closed before the cipher sees the bytes.
     */
    public byte[] processStream(InputStream stream, String key, long size) throws Exception {
        return processor.decryptCbc(readStream(stream), key, size);
    }

    private byte[] process(byte[] encryptedBytes) throws Exception {
        return processor.decryptGcm(encryptedBytes);
    }

    /**
     * A null key yields false without building a path.
     */
    public boolean exists2(String key) {
        return key != null && fileFor(key).exists();
    }

    /**
     * Files are matched by bare name, so keepKeys must hold the same key strings that were passed
     * to download.
     */
    public void retainOnly(Set<String> keepKeys) {

        File folder = fileStore.getCacheSubdir(tempDirName);
        for (File f : folder.listFiles()) {
            if (!keepKeys.contains(f.getName())) {
                f.delete();
            }
        }
    }

    public FileDownloader.DownloadResult download(String key, String url) throws Exception {
        File downloadTo = fileFor(key);
        return downloader.download(downloadTo, key, url);
    }

    public void clear() {
        File folder = fileStore.getCacheSubdir(tempDirName);
        // Does nothing when the folder is absent or is not a directory.
        if (folder.isDirectory()) {
            String[] children = folder.list();
            for (int i = 0; i < children.length; i++) {
                new File(folder, children[i]).delete();
            }
        }
    }

    private File fileFor(String key) {
        return fileStore.getFileInCacheDir(tempDirName, key);
    }

    private byte[] readFile(File file) throws IOException {
        BufferedSource bufferedSource = null;
        try {
            bufferedSource = Okio.buffer(Okio.source(file));
            return bufferedSource.readByteArray();
        } finally {
            Closeables.closeQuietly(bufferedSource);
        }
    }

    private byte[] readStream(InputStream source) throws IOException {
        BufferedSource bufferedSource = null;
        try {
            bufferedSource = Okio.buffer(Okio.source(source));
            return bufferedSource.readByteArray();
        } finally {
            Closeables.closeQuietly(bufferedSource);
        }
    }
}
