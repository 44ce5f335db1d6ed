package com.obtalin.elenadurmiendo;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Places expansion files in the device's external storage, as adb push would. */
final class Dispositivo {

	static final String MAIN = "main.6.com.obtalin.elenadurmiendo.obb";
	static final String PATCH = "patch.6.com.obtalin.elenadurmiendo.obb";

	static File obb(String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.obtalin.elenadurmiendo");
		dir.mkdirs();
		return new File(dir, name);
	}

	/** A sparse main file of the given size. */
	static File principal(long size) throws IOException {
		File f = obb(MAIN);
		try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
			raf.setLength(size);
		}
		return f;
	}

	/**
	 * The main file with its mounted folder holding the film's second part (bytes 50), and the
	 * patch zip whose videoN.mp4 holds bytes N.
	 */
	static void expansion() throws IOException {
		File main = principal(487530556L);
		File mnt = new File(main.getPath() + ".mnt");
		mnt.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(mnt, "video5.mp4"))) {
			out.write(new byte[] { 50, 50, 50 });
		}
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb(PATCH)))) {
			for (int n : new int[] { 2, 3, 4, 5, 6, 7 }) {
				byte[] data = new byte[100 * n];
				java.util.Arrays.fill(data, (byte) n);
				CRC32 crc = new CRC32();
				crc.update(data);
				ZipEntry e = new ZipEntry("video" + n + ".mp4");
				e.setMethod(ZipEntry.STORED);
				e.setSize(data.length);
				e.setCrc(crc.getValue());
				zip.putNextEntry(e);
				zip.write(data);
			}
		}
	}
}
