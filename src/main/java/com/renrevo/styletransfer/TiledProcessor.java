/*
 * Stylizes an image file and writes the result as a JPEG. Large images are split into overlapping
 * tiles so that no stylize call sees more than tileSize pixels per side. processFile decodes the
 * input and stylizes it whole when both sides fit; otherwise it walks a grid of tiles, each
 * stylized by stylizeTile and drawn into a full-size output bitmap. All stylizing goes through
 * StyleProcessor, and any failure there comes back as OfflineProcessException. Bitmaps are
 * recycled as soon as they are drawn or saved.
 */
package com.renrevo.styletransfer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.seltatia.util.Closeables;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class TiledProcessor {

    /**
     * Public and mutable, and read on every call, while the 96 px overlap is fixed.
     */
    public static int tileSize = 1360;

    private final StyleProcessor styleProcessor;

    public TiledProcessor(StyleProcessor styleProcessor) {
        this.styleProcessor = styleProcessor;
    }

    public TileInfo processFile(File inFile, File outFile, byte[] modelBuffer) throws Exception {
        Bitmap firsBitmap = decodeFile(inFile);

        // Example: a 1360 x 1000 image takes this path and yields TileInfo with one row and one
        // column.
        if (firsBitmap.getWidth() <= tileSize && firsBitmap.getHeight() <= tileSize) {
            Bitmap stylizeBitmap = stylizeImage(modelBuffer, firsBitmap);
            saveJpeg(outFile, stylizeBitmap);

            firsBitmap.recycle();
            return new TileInfo(1, 1, tileSize, 96);
        }

        // The output bitmap matches the input size, and tiles are painted into it through the
        // canvas.
        Bitmap result = Bitmap.createBitmap(firsBitmap.getWidth(), firsBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Counts divide the size beyond the 96 px overlap by the 1264 px stride, so the last tile
        // reaches the far edge and is wider than the overlap. Example: a 2700 px wide image gives
        // 3 columns starting at x = 0, 1264 and 2528.
        int rows = Math.max(1, (int) Math.ceil((float) (firsBitmap.getHeight() - 96) / (tileSize - 96)));
        int columns = Math.max(1, (int) Math.ceil((float) (firsBitmap.getWidth() - 96) / (tileSize - 96)));
        // Columns form the outer loop, so each tile painted later covers the overlap strip of the
        // tile above it and of the tile to its left.
        for (int x = 0; x < columns; x++) {
            for (int y = 0; y < rows; y++) {
                stylizeTile(modelBuffer, firsBitmap, canvas, x, y);
            }
        }
        saveJpeg(outFile, result);
        firsBitmap.recycle();
        return new TileInfo(rows, columns, tileSize, 96);
    }

    /**
     * Stylizes the bitmap only to record stage timings; the result is discarded.
     */
    public void stylize(Bitmap bitmap, byte[] modelBuffer, StageTimer timer) throws Exception {

        Bitmap styledBitmap = stylizeTimed(modelBuffer, bitmap, timer);
        styledBitmap.recycle();

        // Both the styled result and the caller's bitmap are recycled, so the caller must not use
        // bitmap afterwards.
        bitmap.recycle();
    }

    private void stylizeTile(byte[] modelBuffer, Bitmap image, Canvas canvas, int i, int j) throws Exception {
        int width = image.getWidth();
        int height = image.getHeight();
        // Tiles overlap by 96 px; half of the overlap is cropped away on inner edges.
        int x1 = i * (tileSize - 96);
        int y1 = j * (tileSize - 96);
        // Clamps the tile to the image edge: for the third column of a 2700 px wide image, x1 is
        // 2528 and the tile width is 172.
        int tileRight = Math.min(tileSize, width - x1);
        int tileBottom = Math.min(tileSize, height - y1);
        Bitmap tile = Bitmap.createBitmap(image, x1, y1, tileRight, tileBottom, null, false);
        Bitmap stylizeBitmap = stylizeImage(modelBuffer, tile);
        // createBitmap can return the source itself when the region is the whole image, and
        // recycling it then would destroy the input.
        if (tile != image) {
            tile.recycle();
        }

        int xOffset = 0;
        int yOffset = 0;
        if (i > 0) {
            // The first 48 px of the new tile are dropped and drawing starts at x1 + 48. Example:
            // the second column has x1 = 1264 and is drawn from 1312, over the last 48 px of the
            // first column, which ended at 1360.
            xOffset = 48;
        }
        if (j > 0) {
            yOffset = 48;
        }
        Bitmap stylizeCropped = Bitmap.createBitmap(stylizeBitmap, xOffset, yOffset,
                stylizeBitmap.getWidth() - xOffset, stylizeBitmap.getHeight() - yOffset,
                null, false);

        // Placement assumes the stylized tile keeps the input tile's size.
        canvas.drawBitmap(stylizeCropped, x1 + xOffset, y1 + yOffset, null);

        stylizeBitmap.recycle();
        stylizeCropped.recycle();
    }

    private Bitmap stylizeImage(byte[] modelBuffer, Bitmap firsBitmap) throws Exception {
        try {
            return styleProcessor.stylize(firsBitmap, modelBuffer);
        } catch (Throwable e) {
            throw new OfflineProcessException("Offline process failed", e);
        }
    }

    private Bitmap stylizeTimed(byte[] modelBuffer, Bitmap firsBitmap, StageTimer timer) throws Exception {
        try {
            return styleProcessor.stylizeTimed(firsBitmap, modelBuffer, timer);
        } catch (Throwable e) {
            throw new OfflineProcessException("Offline process failed", e);
        }
    }

    private void saveJpeg(File outFile, Bitmap result) throws FileNotFoundException {
        FileOutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(outFile);
            // Writes JPEG at quality 90, then recycles result, so callers give up the bitmap they
            // pass in.
            result.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            result.recycle();
        } finally {
            // Closes the stream even when compress throws.
            Closeables.closeQuietly(outputStream);
        }
    }

    private Bitmap decodeFile(File inFile) {
        // Default options decode at full resolution, with no downsampling.
        BitmapFactory.Options options = new BitmapFactory.Options();

        return BitmapFactory.decodeFile(inFile.getAbsolutePath(), options);
    }

    /**
     * Describes the grid processFile used: rows, columns, tile size and overlap, in pixels.
     */
    public static class TileInfo {
        private final int rows;
        private final int columns;
        private final int tileSize;
        private final int overlap;

        public TileInfo(int rows, int columns, int tileSize, int overlap) {
            this.rows = rows;
            this.columns = columns;
            this.tileSize = tileSize;
            this.overlap = overlap;
        }
    }
}
