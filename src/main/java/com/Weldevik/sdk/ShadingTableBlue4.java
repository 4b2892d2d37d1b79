package com.Weldevik.sdk;

// Shading lookup table for the blue channel, pixel values 220 to 274 (band 4 of five), in the shape
// of ShadingTableRed0. Plainest form: every column gives back the row's own value, so this band
// leaves a pixel as it is whatever the column's shading level.
class ShadingTableBlue4
{
	byte []Table;
	int Row,Col;

	ShadingTableBlue4()
	{
		Row = 55;
		Col = 101;
		Table = new byte[Row*Col];
		// Entry i holds 220 plus its row i/101, so entry 202 holds 222.
		for (int i = 0; i < Table.length; i++)
			Table[i] = (byte)(220 + i/Col);
	}
}
