package com.Weldevik.sdk;

// Shading lookup table for the blue channel, pixel values 55 to 109 (band 1 of five), in the shape
// of ShadingTableRed0. Plainest form: every column gives back the row's own value, so this band
// leaves a pixel as it is whatever the column's shading level.
class ShadingTableBlue1
{
	byte []Table;
	int Row,Col;

	ShadingTableBlue1()
	{
		Row = 55;
		Col = 101;
		Table = new byte[Row*Col];
		// Entry i holds 55 plus its row i/101, so entry 202 holds 57.
		for (int i = 0; i < Table.length; i++)
			Table[i] = (byte)(55 + i/Col);
	}
}
