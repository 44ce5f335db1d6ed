/*
 * Stand-in for ZipResourceFile of Google's expansion zip library, which no registry serves: only
 * the members this app calls. Expansion zips store their entries uncompressed, so an entry is
 * read straight from the zip file at its data offset (found by Apache Commons Compress).
 */
package com.android.vending.expansion.zipfile;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public class ZipResourceFile {

	private final File mFile;
	private final HashMap<String, long[]> mEntries = new HashMap<String, long[]>();

	public ZipResourceFile(String zipFileName) throws IOException {
		mFile = new File(zipFileName);
		try (ZipFile zip = ZipFile.builder().setFile(mFile).get()) {
			for (ZipArchiveEntry entry : Collections.list(zip.getEntries())) {
				mEntries.put(entry.getName(), new long[] { entry.getDataOffset(), entry.getCompressedSize() });
			}
		}
	}

	/** A descriptor over the entry's bytes in the zip file, or null when there is no such entry. */
	public AssetFileDescriptor getAssetFileDescriptor(String assetPath) {
		long[] entry = mEntries.get(assetPath);
		if (entry == null) {
			return null;
		}
		try {
			ParcelFileDescriptor pfd = ParcelFileDescriptor.open(mFile, ParcelFileDescriptor.MODE_READ_ONLY);
			return new AssetFileDescriptor(pfd, entry[0], entry[1]);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
