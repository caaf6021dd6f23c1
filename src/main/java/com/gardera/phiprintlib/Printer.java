/*
 * Runs a background thread with its own Looper that serializes printer commands and reports each
 * outcome as an acknowledgement message. Callers post work through handleCmd or connectBt, which
 * put a command code and a Bundle onto workHandler. WorkHandler, on the worker thread, queries
 * printer status, performs the operation and sends a matching *_ACK to targetHandler with arg1 1
 * for success and 0 for failure. start() blocks until run() has built the Looper and handler, and
 * only then starts the read/write and heartbeat threads; quit() stops them and ends the loop. All
 * state is static, so the last constructed instance rules.
 */
package com.gardera.phiprintlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.lvrenyang.pos.IO;
import com.lvrenyang.pos.Pos;
import com.lvrenyang.rwbt.BTHeartBeatThread;
import com.lvrenyang.rwbt.BTRWThread;

/**
 * 对POS的主要操作类
 * Pos操作类
 */
public class Printer extends Thread {
    private static  final String TAG = "Printer";
    public static BTRWThread btRW;//操作蓝牙收发的类
    public static BTHeartBeatThread btHeartBeat;//蓝牙心跳线程

    /**
     * Receives every acknowledgement from the worker thread; set by the constructor and read by
     * WorkHandler.
     */
    public static Handler targetHandler;//消息发送目的地
    /**
     * Null until run() creates it on the worker thread; handleCmd and connectBt refuse to post
     * while it is null.
     */
    public static Handler workHandler;//工作线程的消息处理队列
    private static Looper mLooper;//子线程的Looper

    /**
     * True only while BTRWThread.Open is running inside the connect command on the worker thread.
     */
    private static boolean isConnecting = false;//正在建立连接标志
    /**
     * Written by the worker thread in run() and polled by start() on the caller's thread; volatile
     * makes that write visible to the waiting loop.
     */
    private static volatile boolean threadInitOK = false;//子线程初始化OK标志

    /**
     * Broadcast by PrintService.onStartCommand, not sent by this class.
     */
    public static final int  PRINTSRV_TIME_ONE_SECOND = 100300; //服务启动时发出的消息
    public static final int  PRINT_MSG_CONN_CMD = 100004; //连接命令
    public static final int  PRINT_MSG_CONN_ACK = 100005; //连接命令收到Ack时的消息

    public static final int  PRINT_MSG_COMMOM_CMD = 100100; //通用打印命令
    public static final int  PRINT_MSG_COMMOM_IMAGE = 100108; //通用打印图片
    public static final int  PRINT_MSG_COMMOM_CMD_ACK = 100101; //通用命令收到Ack时的消息
    public static final int  PRINT_MSG_COMMOM_IMAGE_ACK = 100109; //打印图片收到Ack时的消息

    public static final int  PRINT_MSG_SET_KEY = 100104; //设置密钥命令
    public static final int  PRINT_MSG_SET_KEY_ACK = 100105; //设置密钥收到Ack时的消息
    public static final int  PRINT_MSG_CHECK_KEY = 100106; //校验密钥命令
    public static final int  PRINT_MSG_CHECK_KEY_ACK = 100107; //校验密钥收到Ack时的消息

    public static final int  PRINT_MSG_TEXT_OUT = 100110; //打印文本命令
    public static final int  PRINT_MSG_TEXT_OUT_ACK = 100111; //打印文本收到Ack时的消息
    public static final int  PRINT_MSG_ALIGN = 100112; //对齐方式命令
    public static final int  PRINT_MSG_ALIGN_ACK = 100113; //对齐方式收到Ack时的消息
    public static final int  PRINT_MSG_LINE_HEIGHT = 100114; //行高命令
    public static final int  PRINT_MSG_LINE_HEIGHT_ACK = 100115; //行高收到Ack时的消息
    public static final int  PRINT_MSG_RIGHT_SPACING = 100116; //右间距命令
    public static final int  PRINT_MSG_RIGHT_SPACING_ACK = 100117; //右间距收到Ack时的消息
    public static final int  PRINT_MSG_CHARSET = 100118; //字符集和代码页命令
    public static final int  PRINT_MSG_CHARSET_ACK = 100119; //字符集和代码页收到Ack时的消息
    public static final int  PRINT_MSG_BARCODE = 100120; //打印条码命令
    public static final int  PRINT_MSG_BARCODE_ACK = 100121; //打印条码收到Ack时的消息
    public static final int  PRINT_MSG_QRCODE = 100122; //打印二维码命令
    public static final int  PRINT_MSG_QRCODE_ACK = 100123; //打印二维码收到Ack时的消息

    public static final int  PRINT_MSG_EPSON_QRCODE = 100123; //EPSON指令集打印二维码命令
    public static final int  PRINT_MSG_EPSON_QRCODE_ACK = 100124; //EPSON指令集打印二维码收到Ack时的消息

    public static final int  PRINT_MSG_WRITE = 100304; //通用透传命令
    public static final int  PRINT_MSG_WRITE_ACK = 100305; //通用透传命令收到Ack时的消息
    public static final int  PRINT_MSG_WRITE_IMAGE = 100306; //通用透传图片
    public static final int  PRINT_MSG_WRITE_STRING = 100307; //通用透传字符串

    /**
     * Resets threadInitOK so start() waits for this thread's run() rather than for a flag left set
     * by an earlier instance. The heartbeat thread is given the same targetHandler that receives
     * the acknowledgements.
     */
    public Printer(Handler mHandler) {
        threadInitOK = false;
        targetHandler = mHandler;
        btRW = BTRWThread.InitInstant();
        btHeartBeat = BTHeartBeatThread.InitInstant(targetHandler);
    }

    @Override
    public void start()
    {
        // Launches run() on the new thread; the loop below spins without sleeping until run() has
        // created the Looper and workHandler.
        super.start();
        while(threadInitOK==false)
        {
            //等待子线程初始化完成
        }
        // Started only after the worker is ready, so anything they trigger can already be posted
        // to workHandler.
        btRW.start();
        btHeartBeat.start();
    }

    /**
     * Stops the heartbeat first, then the read/write thread, then quits the Looper, which makes
     * Looper.loop() in run() return and the thread end. Looper.quit drops commands still queued,
     * so they get no acknowledgement. Any exception is only printed, and the remaining steps in
     * the try block are skipped.
     */
    public void quit()
    {
        try {
            BTHeartBeatThread.Quit();
            btHeartBeat = null;
            BTRWThread.Quit();
            btRW = null;

            if (mLooper != null) {
                mLooper.quit();
                mLooper = null;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 通知工作线程建立蓝牙连接。
     */
    public void connectBt(String status)
    {
        if(workHandler==null||mLooper==null) {
            if (workHandler == null)
                Log.v(TAG, "workHandler is null pointer");
            if (mLooper == null)
                Log.v(TAG, "mLooper is null pointer");
            return;
        }
        Message msg = workHandler.obtainMessage(PRINT_MSG_CONN_CMD);
        msg.obj = status;
        workHandler.sendMessage(msg);
    }

    /**
     * PrintService calls this before quit(), so the link is closed while the read/write thread
     * still exists.
     */
    public void disconnectBt()
    {
        try {
            BTRWThread.Close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * type must be one of the command codes handled by WorkHandler, and the bundle must use the
     * keys that case reads, e.g. PRINT_MSG_ALIGN with "intpara1". Unknown codes are consumed
     * silently and produce no acknowledgement. When the worker is not ready the command is dropped
     * after logging, with no acknowledgement.
     */
    public void handleCmd(int type,Bundle bundle){

        if(workHandler==null||mLooper==null) {
            if (workHandler == null)
                Log.v(TAG, "workHandler is null pointer");
            if (mLooper == null)
                Log.v(TAG, "mLooper is null pointer");
            return;
        }

        Message msg = workHandler.obtainMessage(type);
        msg.setData(bundle);
        workHandler.sendMessage(msg);
    }

    /**
     * Reflects only BTRWThread.IsOpened; it does not send anything to the printer.
     */
    public boolean isConnected(){

        if(BTRWThread.IsOpened()){
            return true;
        }

        return false;
    }

    public boolean isConnecting(){

        return isConnecting;
    }

    @Override
    public void run() {
        // prepare() must run before the WorkHandler is built, because a Handler created with no
        // Looper argument binds to the current thread's Looper.
        Looper.prepare();
        mLooper = Looper.myLooper();
        if(mLooper!=null)
            Log.v(TAG, "mLooper is valid");
        else
            Log.v(TAG, "mLooper is null pointer");

        workHandler = new WorkHandler();

        // Set only after workHandler is assigned, so once start() stops waiting, handleCmd and
        // connectBt find both fields non-null.
        threadInitOK = true;

        // Blocks here, dispatching to WorkHandler, until quit() calls mLooper.quit().
        Looper.loop();
    }

    /**
     * Static, so it holds no reference to a Printer and works only through the static fields.
     * Commands run one at a time in arrival order, so a slow status query delays every later
     * command.
     */
    private static class WorkHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // For codes in the pause list the heartbeat is paused before the command and resumed
            // after the switch whether or not the command succeeded. Connect, PRINT_MSG_WRITE and
            // PRINT_MSG_WRITE_STRING are not in the list, so they run with the heartbeat active.
            if(shouldPauseHeartBeat(msg.what))BTHeartBeatThread.PauseHeartBeat();
            switch (msg.what)
            {
                case PRINT_MSG_CONN_CMD:
                {
                    // Brackets the blocking Open so isConnecting() can report a connection attempt
                    // in progress.
                    isConnecting = true;
                    IO.SetCurPort(2);
                    String status = (String)msg.obj;
                    boolean bRet = BTRWThread.Open(status);
                    Message backMsg = targetHandler.obtainMessage(PRINT_MSG_CONN_ACK);
                    // For example, if Open returns false the acknowledgement carries arg1 0 and
                    // the heartbeat is not begun.
                    if(bRet == true) backMsg.arg1 = 1;
                    else backMsg.arg1 = 0;
                    targetHandler.sendMessage(backMsg);
                    // The heartbeat begins only after a successful open, never after a failed one.
                    if(bRet)
                        BTHeartBeatThread.BeginHeartBeat();//连接成功时启动心跳包
                    isConnecting = false;
                }
                    break;
                case PRINT_MSG_COMMOM_CMD:
                {
                    Bundle bundle = msg.getData();
                    byte[] bytesPara1 = bundle.getByteArray("bytespara1");
                    int intPara1 = bundle.getInt("intpara1");
                    int intPara2 = bundle.getInt("intpara2");
                    boolean bIsPrintOK = false;
                    byte[] rtBuffer= new byte[1];
                    // A failed status query skips the write entirely and reports arg1 0.
                    bIsPrintOK = Pos.POS_QueryStatus(rtBuffer,1000);

                    Message backMsg = targetHandler.obtainMessage(PRINT_MSG_COMMOM_CMD_ACK);
                    if(bIsPrintOK) {
                        // Success here depends only on the earlier status query; the count
                        // returned by IO.Write is ignored, unlike in PRINT_MSG_WRITE.
                        IO.Write(bytesPara1, intPara1, intPara2);
                        backMsg.arg1 = 1;
                    }
                    else {
                        backMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(backMsg);
                }
                    break;
                case PRINT_MSG_SET_KEY:
                {
                    Bundle bundle = msg.getData();
                    byte[] bytesPara1 = bundle.getByteArray("bytespara1");
                    boolean bIsPrintOK = false;
                    byte[] rtBuffer= new byte[1];
                    // The key bytes are sent only when the status query succeeds; otherwise arg1
                    // is 0.
                    bIsPrintOK = Pos.POS_QueryStatus(rtBuffer,1000);
                    Message backMsg = targetHandler.obtainMessage(PRINT_MSG_SET_KEY_ACK);
                    if (bIsPrintOK) {
                        Pos.POS_SetKey(bytesPara1);
                        backMsg.arg1 = 1;
                    } else {
                        backMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(backMsg);
                }
                break;
                case PRINT_MSG_CHECK_KEY:
                {
                    Bundle bundle = msg.getData();
                    byte[] bytesPara1 = bundle.getByteArray("bytespara1");
                    byte[] bytesPara2 = bundle.getByteArray("bytespara2");
                    boolean bIsPrintOK = false;
                    byte[] rtBuffer= new byte[1];
                    bIsPrintOK = Pos.POS_QueryStatus(rtBuffer,1000);
                    Message backMsg = targetHandler.obtainMessage(PRINT_MSG_CHECK_KEY_ACK);
                    if (bIsPrintOK) {
                        // arg1 is 1 only when the status query and POS_CheckKey both succeed;
                        // either failure reports 0.
                        if(Pos.POS_CheckKey(bytesPara1, bytesPara2)) {
                            backMsg.arg1 = 1;
                        }
                        else backMsg.arg1 = 0;
                    } else {
                        backMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(backMsg);
                }
                break;
                case PRINT_MSG_COMMOM_IMAGE:
                {
                    Bundle bundle = msg.getData();
                    Bitmap bmp1 = (Bitmap)bundle.getParcelable("parce1");
                    int intPara1 = bundle.getInt("intpara1");
                    int intPara2 = bundle.getInt("intpara2");
                    boolean bIsPrintOK = false;
                    byte[] rtBuffer= new byte[1];
                    bIsPrintOK = Pos.POS_QueryStatus(rtBuffer,1000);
                    Message backMsg = targetHandler.obtainMessage(PRINT_MSG_COMMOM_IMAGE_ACK);
                    if (bIsPrintOK) {
                        Pos.POS_PrintPicture(bmp1, intPara1, intPara2);
                        // Status is queried again after printing, so success needs both queries to
                        // pass: ready before, still OK after.
                        bIsPrintOK = Pos.POS_QueryStatus(rtBuffer,1000);
                        if(bIsPrintOK) {
                            backMsg.arg1 = 1;
                        }
                        else backMsg.arg1 = 0;
                    } else {
                        backMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(backMsg);
                }
                break;
                case PRINT_MSG_TEXT_OUT:
                {
                    Bundle bundle = msg.getData();
                    String strPara1 = bundle.getString("strpara1");
                    String strPara2 = bundle.getString("strpara2");
                    int intPara1 = bundle.getInt("intpara1");
                    int intPara2 = bundle.getInt("intpara2");
                    int intPara3 = bundle.getInt("intpara3");
                    int intPara4 = bundle.getInt("intpara4");
                    int intPara5 = bundle.getInt("intpara5");
                    boolean bIsPrintOK = false;
                    byte[] rtBuffer= new byte[1];
                    bIsPrintOK = Pos.POS_QueryStatus(rtBuffer,1000);
                    Message backMsg = targetHandler.obtainMessage(PRINT_MSG_TEXT_OUT_ACK);
                    if (bIsPrintOK) {
                        // Both strings and the five integers are passed unchanged; getInt yields 0
                        // for any missing key.
                        Pos.POS_S_TextOut(strPara1, strPara2, intPara1, intPara2, intPara3, intPara4, intPara5);
                        backMsg.arg1 = 1;
                    } else {
                        backMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(backMsg);
                }
                break;
                case PRINT_MSG_ALIGN:
                {
                    Bundle bundle = msg.getData();
                    int intPara1 = bundle.getInt("intpara1");
                    boolean bIsPrintOK = false;
                    byte[] rtBuffer= new byte[1];
                    bIsPrintOK = Pos.POS_QueryStatus(rtBuffer,1000);
                    Message backMsg = targetHandler.obtainMessage(PRINT_MSG_ALIGN_ACK);
                    if (bIsPrintOK) {
                        // Alignment, line height, right spacing and charset commands below follow
                        // the same pattern: query status, apply one setting, report 1, or report 0
                        // if the query fails.
                        Pos.POS_S_Align(intPara1);
                        backMsg.arg1 = 1;
                    } else {
                        backMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(backMsg);
                }
                break;
                case PRINT_MSG_LINE_HEIGHT:
                {
                    Bundle bundle = msg.getData();
                    int intPara1 = bundle.getInt("intpara1");
                    boolean bIsPrintOK = false;
                    byte[] rtBuffer= new byte[1];
                    bIsPrintOK = Pos.POS_QueryStatus(rtBuffer,1000);
                    Message backMsg = targetHandler.obtainMessage(PRINT_MSG_LINE_HEIGHT_ACK);
                    if (bIsPrintOK) {
                        Pos.POS_SetLineHeight(intPara1);
                        backMsg.arg1 = 1;
                    } else {
                        backMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(backMsg);
                }
                break;
                case PRINT_MSG_RIGHT_SPACING:
                {
                    Bundle bundle = msg.getData();
                    int intPara1 = bundle.getInt("intpara1");
                    boolean bIsPrintOK = false;
                    byte[] rtBuffer= new byte[1];
                    bIsPrintOK = Pos.POS_QueryStatus(rtBuffer,1000);
                    Message backMsg = targetHandler.obtainMessage(PRINT_MSG_RIGHT_SPACING_ACK);
                    if (bIsPrintOK) {
                        Pos.POS_SetRightSpacing(intPara1);
                        backMsg.arg1 = 1;
                    } else {
                        backMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(backMsg);
                }
                break;
                case PRINT_MSG_CHARSET:
                {
                    Bundle bundle = msg.getData();
                    int intPara1 = bundle.getInt("intpara1");
                    int intPara2 = bundle.getInt("intpara2");
                    boolean bIsPrintOK = false;
                    byte[] rtBuffer= new byte[1];
                    bIsPrintOK = Pos.POS_QueryStatus(rtBuffer,1000);
                    Message backMsg = targetHandler.obtainMessage(PRINT_MSG_CHARSET_ACK);
                    if (bIsPrintOK) {
                        Pos.POS_SetCharSetAndCodePage(intPara1, intPara2);
                        backMsg.arg1 = 1;
                    } else {
                        backMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(backMsg);
                }
                break;
                case PRINT_MSG_BARCODE:
                {
                    Bundle bundle = msg.getData();
                    String strPara1 = bundle.getString("strpara1");
                    int intPara1 = bundle.getInt("intpara1");
                    int intPara2 = bundle.getInt("intpara2");
                    int intPara3 = bundle.getInt("intpara3");
                    int intPara4 = bundle.getInt("intpara4");
                    int intPara5 = bundle.getInt("intpara5");
                    int intPara6 = bundle.getInt("intpara6");
                    boolean bIsPrintOK = false;
                    byte[] rtBuffer= new byte[1];
                    bIsPrintOK = Pos.POS_QueryStatus(rtBuffer,1000);
                    Message backMsg = targetHandler.obtainMessage(PRINT_MSG_BARCODE_ACK);
                    if (bIsPrintOK) {
                        // The barcode string and six integers come from the bundle keys "strpara1"
                        // and "intpara1" to "intpara6".
                        Pos.POS_S_SetBarcode(strPara1, intPara1, intPara2, intPara3, intPara4, intPara5, intPara6);
                        backMsg.arg1 = 1;
                    } else {
                        backMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(backMsg);
                }
                break;
                case PRINT_MSG_QRCODE:
                {
                    Bundle bundle = msg.getData();
                    String strPara1 = bundle.getString("strpara1");
                    int intPara1 = bundle.getInt("intpara1");
                    int intPara2 = bundle.getInt("intpara2");
                    boolean bIsPrintOK = false;
                    byte[] rtBuffer= new byte[1];
                    bIsPrintOK = Pos.POS_QueryStatus(rtBuffer,1000);
                    Message backMsg = targetHandler.obtainMessage(PRINT_MSG_QRCODE_ACK);
                    if (bIsPrintOK) {
                        Pos.POS_S_SetQRcode(strPara1, intPara1, intPara2);
                        backMsg.arg1 = 1;
                    } else {
                        backMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(backMsg);
                }
                break;
                // The bundle keys "intpara1" and "intpara2" are read into intPara2 and intPara3,
                // in that order.
                case PRINT_MSG_EPSON_QRCODE: {

                    Bundle bundle = msg.getData();
                    byte[] rtBuffer= new byte[1];
                    String strPara1 = bundle.getString("strpara1");
                    int intPara2 = bundle.getInt("intpara1");
                    int intPara3 = bundle.getInt("intpara2");

                    boolean bIsPrintOK = false;
                    bIsPrintOK = Pos.POS_QueryStatus(rtBuffer,1000);
                    Message backMsg = targetHandler.obtainMessage(PRINT_MSG_EPSON_QRCODE_ACK);
                    if (bIsPrintOK) {
                        Pos.POS_EPSON_SetQRCode(strPara1,  intPara2,  intPara3);

                        backMsg.arg1 = 1;
                    } else {
                        backMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(backMsg);
                }
                    break;
                // Sends raw bytes without a status query or a heartbeat pause. Success means
                // IO.Write returned exactly intPara2: asking for 10 bytes and getting 10 gives
                // arg1 1, while getting 6 gives 0.
                case PRINT_MSG_WRITE: {
                    Bundle bundle = msg.getData();
                    byte[] bytesPara1 = bundle.getByteArray("bytespara1");
                    int intPara1 = bundle.getInt("intpara1");
                    int intPara2 = bundle.getInt("intpara2");

                    int written_len = IO.Write(bytesPara1, intPara1, intPara2);
                    Message backMsg = targetHandler.obtainMessage(PRINT_MSG_WRITE_ACK);
                    if (written_len == intPara2) {
                        backMsg.arg1 = 1;
                    } else {
                        backMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(backMsg);
                }
                break;
                // Prints through POS_PrintBWPic but replies with PRINT_MSG_COMMOM_IMAGE_ACK, the
                // same code as PRINT_MSG_COMMOM_IMAGE, so a receiver cannot tell which of the two
                // finished.
                case PRINT_MSG_WRITE_IMAGE: {
                    Bundle bundle = msg.getData();
                    Bitmap bmp1 = (Bitmap)bundle.getParcelable("parce1");
                    int intPara1 = bundle.getInt("intpara1");
                    int intPara2 = bundle.getInt("intpara2");
                    boolean bIsPrintOK = false;
                    byte[] rtBuffer= new byte[1];
                    bIsPrintOK = Pos.POS_QueryStatus(rtBuffer,1000);
                    Message backMsg = targetHandler.obtainMessage(PRINT_MSG_COMMOM_IMAGE_ACK);
                    if (bIsPrintOK) {
                        Pos.POS_PrintBWPic(bmp1, intPara1, intPara2);
                        bIsPrintOK = Pos.POS_QueryStatus(rtBuffer,1000);
                        if(bIsPrintOK) {
                            backMsg.arg1 = 1;
                        }
                        else backMsg.arg1 = 0;
                    } else {
                        backMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(backMsg);
                }
                break;
                case PRINT_MSG_WRITE_STRING: {
                    Bundle bundle = msg.getData();
                    int intPara1 = bundle.getInt("intpara1");
                    // A missing "strpara1" becomes an empty string, so the layout is still built.
                    String str = bundle.getString("strpara1","");
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(Color.BLACK);
                    textPaint.setTextSize(intPara1);
                    // The text wraps to a 384-pixel width, and the bitmap height comes from the
                    // layout, so text that wraps to three lines yields a bitmap three line-heights
                    // tall.
                    StaticLayout myStaticLayout = new StaticLayout(str, textPaint, 384, Layout.Alignment.ALIGN_NORMAL, 1.0F, 1.0F, true);
                    Bitmap bitmap1 = Bitmap.createBitmap(384, myStaticLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap1);
                    // The bitmap is filled white before the black text is drawn, since a new
                    // ARGB_8888 bitmap starts out transparent.
                    canvas.drawColor(Color.WHITE);
                    myStaticLayout.draw(canvas);

                    boolean bIsPrintOK = false;
                    byte[] rtBuffer= new byte[1];
                    bIsPrintOK = Pos.POS_QueryStatus(rtBuffer,1000);
                    // Replies with PRINT_MSG_COMMOM_IMAGE_ACK and, like the image case, requires
                    // status to pass both before and after printing.
                    Message backMsg = targetHandler.obtainMessage(PRINT_MSG_COMMOM_IMAGE_ACK);
                    if (bIsPrintOK) {
                        Pos.POS_PrintPicture(bitmap1, 384, 0);
                        bIsPrintOK = Pos.POS_QueryStatus(rtBuffer,1000);
                        if(bIsPrintOK) {
                            backMsg.arg1 = 1;
                        }
                        else backMsg.arg1 = 0;
                    } else {
                        backMsg.arg1 = 0;
                    }
                    targetHandler.sendMessage(backMsg);
                }
                break;
            }
            if(shouldResumeHeartBeat(msg.what))	BTHeartBeatThread.ResumeHeartBeat();
        }

        /**
         * Selects the codes whose handling is wrapped in PauseHeartBeat; any code not listed
         * returns false and runs with the heartbeat as it is.
         */
        boolean shouldPauseHeartBeat(int what)
        {
            switch (what) {
                case PRINT_MSG_COMMOM_CMD:
                case 100102:
                case PRINT_MSG_SET_KEY:
                case PRINT_MSG_CHECK_KEY:
                case PRINT_MSG_COMMOM_IMAGE:
                case PRINT_MSG_TEXT_OUT:
                case PRINT_MSG_ALIGN:
                case PRINT_MSG_LINE_HEIGHT:
                case PRINT_MSG_RIGHT_SPACING:
                case PRINT_MSG_CHARSET:
                case PRINT_MSG_BARCODE:
                case PRINT_MSG_QRCODE:
                case PRINT_MSG_EPSON_QRCODE:
                case 100301:
                case PRINT_MSG_WRITE_IMAGE:
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Checked after the switch for every message, so a command that failed or matched no case
         * still resumes the heartbeat when its code is listed here.
         */
        boolean shouldResumeHeartBeat(int what)
        {
            switch (what) {
                case PRINT_MSG_COMMOM_CMD:
                case 100102:
                case PRINT_MSG_SET_KEY:
                case PRINT_MSG_CHECK_KEY:
                case PRINT_MSG_COMMOM_IMAGE:
                case PRINT_MSG_TEXT_OUT:
                case PRINT_MSG_ALIGN:
                case PRINT_MSG_LINE_HEIGHT:
                case PRINT_MSG_RIGHT_SPACING:
                case PRINT_MSG_CHARSET:
                case PRINT_MSG_BARCODE:
                case PRINT_MSG_QRCODE:
                case PRINT_MSG_EPSON_QRCODE:
                case 100302:
                case PRINT_MSG_WRITE_IMAGE:
                    return true;
                default:
                    return false;
            }
        }

    }
}
