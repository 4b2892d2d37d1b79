package com.Weldevik.sdk;

// Shading lookup table for the green channel, pixel values 110 to 164 (band 2 of five), in the shape
// of ShadingTableRed0. Plainest form: every column gives back the row's own value, so this band
// leaves a pixel as it is whatever the column's shading level.
class ShadingTableGreen2
{
	byte []Table;
	int Row,Col;

	ShadingTableGreen2()
	{
		Row = 55;
		Col = 101;
		Table = new byte[Row*Col];
		// Entry i holds 110 plus its row i/101, so entry 202 holds 112.
		for (int i = 0; i < Table.length; i++)
			Table[i] = (byte)(110 + i/Col);
	}
}
