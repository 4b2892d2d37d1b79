package com.Weldevik.sdk;

// Shading lookup table for the red channel, pixel values 165 to 219 (band 3 of five), in the shape
// of ShadingTableRed0. Plainest form: every column gives back the row's own value, so this band
// leaves a pixel as it is whatever the column's shading level.
class ShadingTableRed3
{
	byte []Table;
	int Row,Col;

	ShadingTableRed3()
	{
		Row = 55;
		Col = 101;
		Table = new byte[Row*Col];
		// Entry i holds 165 plus its row i/101, so entry 202 holds 167.
		for (int i = 0; i < Table.length; i++)
			Table[i] = (byte)(165 + i/Col);
	}
}
