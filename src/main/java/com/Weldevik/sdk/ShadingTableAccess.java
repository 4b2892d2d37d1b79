/*
 * Looks up per-pixel shading bytes for the red, green and blue channels, each channel split into
 * five band tables stacked vertically. Each getter clamps the column to the last one, picks the
 * band from the row coordinate, and reads the byte at (row within band) times Col plus column.
 * Each getter takes band height and width from its channel's first table, so the five tables of a
 * channel are read as if they share that shape.
 */
package com.Weldevik.sdk;

class ShadingTableAccess {
    /**
     * Five red bands in top-to-bottom order; band k covers rows k*Row up to (k+1)*Row.
     */
    ShadingTableRed0 redTable0 = new ShadingTableRed0();
    ShadingTableRed1 redTable1 = new ShadingTableRed1();
    ShadingTableRed2 redTable2 = new ShadingTableRed2();
    ShadingTableRed3 redTable3 = new ShadingTableRed3();
    ShadingTableRed4 redTable4 = new ShadingTableRed4();
    ShadingTableGreen0 greenTable0 = new ShadingTableGreen0();
    ShadingTableGreen1 greenTable1 = new ShadingTableGreen1();
    ShadingTableGreen2 greenTable2 = new ShadingTableGreen2();
    ShadingTableGreen3 greenTable3 = new ShadingTableGreen3();
    ShadingTableGreen4 greenTable4 = new ShadingTableGreen4();
    ShadingTableBlue0 blueTable0 = new ShadingTableBlue0();
    ShadingTableBlue1 blueTable1 = new ShadingTableBlue1();
    ShadingTableBlue2 blueTable2 = new ShadingTableBlue2();
    ShadingTableBlue3 blueTable3 = new ShadingTableBlue3();
    ShadingTableBlue4 blueTable4 = new ShadingTableBlue4();

    /**
     * Returns the red byte at (x, y), or 0 when either coordinate is negative. Example with Row 10
     * and Col 8: y 23 and x 12 clamp x to 7, fall in band 2, and read
     * redTable2.Table[(23-20)*8+7], which is Table[31].
     */
    byte getTableDataR(int x, int y) {
        int col = redTable0.Col;
        int row = redTable0.Row;

        int h = x;
        int v = y;

        if ((v < 0) || (h < 0)) {
            return 0;
        }
        if (h >= col) {
            h = col - 1;
        }

        int index;
        // Bands are tested from the highest down, so the first match is the band that holds v.
        if (v >= 4 * row) {
            index = (v - (4 * row)) * col + h;
            return redTable4.Table[index];
        }
        if (v >= 3 * row) {
            index = (v - (3 * row)) * col + h;
            return redTable3.Table[index];
        }
        if (v >= 2 * row) {
            index = (v - (2 * row)) * col + h;
            return redTable2.Table[index];
        }
        if (v >= row) {
            index = (v - row) * col + h;
            return redTable1.Table[index];
        } else {
            index = v * col + h;
            return redTable0.Table[index];
        }
    }

    /**
     * Same band lookup as getTableDataR, over the green tables.
     */
    byte getTableDataG(int x, int y) {
        int col = greenTable0.Col;
        int row = greenTable0.Row;

        int h = x;
        int v = y;

        if ((v < 0) || (h < 0)) {
            return 0;
        }
        if (h >= col) {
            h = col - 1;
        }

        int index;
        if (v >= 4 * row) {
            index = (v - (4 * row)) * col + h;
            return greenTable4.Table[index];
        }
        if (v >= 3 * row) {
            index = (v - (3 * row)) * col + h;
            return greenTable3.Table[index];
        }
        if (v >= 2 * row) {
            index = (v - (2 * row)) * col + h;
            return greenTable2.Table[index];
        }
        if (v >= row) {
            index = (v - row) * col + h;
            return greenTable1.Table[index];
        } else {
            index = v * col + h;
            return greenTable0.Table[index];
        }
    }

    /**
     * Same band lookup as getTableDataR, over the blue tables.
     */
    byte getTableDataB(int x, int y) {
        int col = blueTable0.Col;
        int row = blueTable0.Row;

        int h = x;
        int v = y;

        if ((v < 0) || (h < 0)) {
            return 0;
        }
        if (h >= col) {
            h = col - 1;
        }

        int index;
        if (v >= 4 * row) {
            index = (v - (4 * row)) * col + h;
            return blueTable4.Table[index];
        }
        if (v >= 3 * row) {
            index = (v - (3 * row)) * col + h;
            return blueTable3.Table[index];
        }
        if (v >= 2 * row) {
            index = (v - (2 * row)) * col + h;
            return blueTable2.Table[index];
        }
        if (v >= row) {
            index = (v - row) * col + h;
            return blueTable1.Table[index];
        } else {
            index = v * col + h;
            return blueTable0.Table[index];
        }
    }

}
