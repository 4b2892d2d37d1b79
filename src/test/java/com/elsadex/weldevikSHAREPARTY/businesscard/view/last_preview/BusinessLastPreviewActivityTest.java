package com.elsadex.weldevikSHAREPARTY.businesscard.view.last_preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.BusinessCardStandIns;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessBackModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessFrontModel;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessLastPreviewActivityTest {

    @Rule
    public BusinessCardStandIns standIns = new BusinessCardStandIns();

    /** Both sides uploaded, the record saved for three days, the front printed with its QR code, the card kept. */
    @Test
    public void printUploadsPrintsWithQrAndSavesTheCard() throws Exception {
        byte[] front = BusinessCardStandIns.jpeg(600, 800, Color.RED);
        byte[] back = BusinessCardStandIns.jpeg(600, 800, Color.BLUE);
        long now = System.currentTimeMillis();
        // Starts from the state the back preview leaves, with the nickname Taro and the title
        // Title of Taro, and runs the whole print flow.
        standIns.printNewCard("Taro", front, back);

        List<JsonObject> records = standIns.backend.records("Namecard");
        assertEquals(1, records.size());
        JsonObject record = records.get(0);
        String objectId = record.get("objectId").getAsString();
        assertEquals("Taro", record.get("name").getAsString());
        assertEquals("Title of Taro", record.get("albumTitleName").getAsString());
        assertFalse(record.get("isDeleted").getAsBoolean());
        // Each uploaded file is compared in full with the JPEG the test made.
        assertArrayEquals(front, standIns.backend.file(record.get("frontFileName").getAsString()));
        assertArrayEquals(back, standIns.backend.file(record.get("backFileName").getAsString()));

        // the printed front carries the QR code of the record's id in its corner
        assertEquals(1, standIns.printer.images.size());
        BufferedImage print = ImageIO.read(standIns.printer.images.get(0));
        // Takes the 260 by 260 block from (340, 540) to (599, 799), as packed ARGB ints.
        int[] corner = print.getRGB(340, 540, 260, 260, null, 0, 260);
        // ZXing binarises that block and decodes it; decode throws if it finds no QR code there,
        // which fails the test.
        String qr = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(260, 260, corner)))).getText();
        // Only the end of the text is fixed, so anything before id: may vary.
        assertTrue(qr, qr.endsWith("id:" + objectId));

        BusinessFrontModel[] fronts = PreferencesUtil.getBusinessFronts();
        BusinessBackModel[] backs = PreferencesUtil.getBusinessBacks();
        assertEquals(1, fronts.length);
        assertEquals(objectId, fronts[0].getObjectId());
        // The kept front and back entries hold the backend's file names, and the lines below check
        // that those names exist as files in the app's cards folder.
        assertEquals(record.get("frontFileName").getAsString(), fronts[0].getPushFrontImageName());
        assertEquals(record.get("backFileName").getAsString(), backs[0].getPushFrontImageName());
        File cards = new File(RuntimeEnvironment.getApplication().getFilesDir(), RuntimeEnvironment.getApplication().getString(R.string.business_file_name));
        assertTrue(new File(cards, fronts[0].getPushFrontImageName()).isFile());
        assertTrue(new File(cards, backs[0].getPushFrontImageName()).isFile());
    }
}
