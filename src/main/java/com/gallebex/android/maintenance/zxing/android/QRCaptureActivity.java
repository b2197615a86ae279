package com.gallebex.android.maintenance.zxing.android;

/**
 * QR scan screen of the fault / repair report. Like CaptureActivity it decodes no camera picture
 * (there is no camera here): it returns the code text typed into it, or handed to it in the
 * RegisterCodeParser.CODED_CONTENT extra, as RESULT_OK with that text under CODED_CONTENT. The
 * report screen starts it with no REMARKS extra, so it shows only the confirm button.
 */
public class QRCaptureActivity extends CaptureActivity {
}
