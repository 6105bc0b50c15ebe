package com.wellatro.hmsapp.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * 占位图片: one solid shape on a canvas, written as an RGBA PNG.
 * <p>
 * The image path says what to draw: {@code <w>x<h>/<RRGGBB>/<shape>/<label>.png}, where shape is
 * {@code rect} (the whole canvas, opaque), {@code oval} (an oval filling the canvas, clear corners),
 * or {@code r,x0,y0,x1,y1} / {@code o,x0,y0,x1,y1} (a rectangle or oval inside an otherwise clear
 * canvas). The label only keeps URLs of different parts apart.
 */
public class PlaceholderPng {

	/** Returns the PNG for the path after "/img/", or null when the path is not of that form. */
	public static byte[] forPath(String path) {
		String[] seg = path.split("/");
		if (seg.length != 4 || !seg[0].matches("\\d{1,4}x\\d{1,4}") || !seg[1].matches("[0-9A-Fa-f]{6}")) {
			return null;
		}
		int w = Integer.parseInt(seg[0].substring(0, seg[0].indexOf('x')));
		int h = Integer.parseInt(seg[0].substring(seg[0].indexOf('x') + 1));
		int rgb = Integer.parseInt(seg[1], 16);
		String shape = seg[2];
		boolean oval;
		int x0 = 0, y0 = 0, x1 = w, y1 = h;
		if (shape.equals("rect") || shape.equals("oval")) {
			oval = shape.equals("oval");
		} else if (shape.matches("[ro](,\\d{1,4}){4}")) {
			String[] n = shape.split(",");
			oval = n[0].equals("o");
			x0 = Integer.parseInt(n[1]);
			y0 = Integer.parseInt(n[2]);
			x1 = Integer.parseInt(n[3]);
			y1 = Integer.parseInt(n[4]);
		} else {
			return null;
		}
		if (w == 0 || h == 0 || x1 <= x0 || y1 <= y0) {
			return null;
		}
		return encode(w, h, rgb, oval, x0, y0, x1, y1);
	}

	private static byte[] encode(int w, int h, int rgb, boolean oval, int x0, int y0, int x1, int y1) {
		try {
			// 每行: 过滤字节 0 + RGBA
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			DeflaterOutputStream z = new DeflaterOutputStream(raw);
			double cx = (x0 + x1) / 2.0, cy = (y0 + y1) / 2.0, rx = (x1 - x0) / 2.0, ry = (y1 - y0) / 2.0;
			byte[] row = new byte[1 + w * 4];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					boolean in = x >= x0 && x < x1 && y >= y0 && y < y1;
					if (in && oval) {
						double dx = (x + 0.5 - cx) / rx, dy = (y + 0.5 - cy) / ry;
						in = dx * dx + dy * dy <= 1.0;
					}
					int p = 1 + x * 4;
					row[p] = (byte) (rgb >> 16);
					row[p + 1] = (byte) (rgb >> 8);
					row[p + 2] = (byte) rgb;
					row[p + 3] = (byte) (in ? 255 : 0);
				}
				z.write(row);
			}
			z.finish();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(out);
			d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			DataOutputStream hd = new DataOutputStream(ihdr);
			hd.writeInt(w);
			hd.writeInt(h);
			// 8 位 RGBA, 标准压缩与过滤, 不隔行
			hd.write(new byte[] {8, 6, 0, 0, 0});
			chunk(d, "IHDR", ihdr.toByteArray());
			chunk(d, "IDAT", raw.toByteArray());
			chunk(d, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes("US-ASCII");
		d.writeInt(data.length);
		d.write(t);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt((int) crc.getValue());
	}
}
