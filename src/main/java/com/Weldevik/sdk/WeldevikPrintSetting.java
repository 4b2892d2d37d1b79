/*
 * Public mutable settings with defaults: format 16, frame size 15000, reconnect delay 500, and
 * every other delay and image option 0.
 */
package com.Weldevik.sdk;

/**
 * プリンタ設定<br>
 * <br>
 * Printer settings.
 */
public class WeldevikPrintSetting {
    public	int IMAGE_Format        = 16;
    public  int MaxFrameSize        = 15000;
    public	int RetryDelayTime	    = 0;
    public	int	DelayTime           = 0;
    public	int	ReconnectDelayTime  = 500;
    public	int	IMAGE_Option        = 0;
    public  int IMAGE_Shading       = 0;
}
