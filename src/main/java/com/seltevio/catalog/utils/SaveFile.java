/*
 * Downloads a list of image URLs and saves each one as a PNG file under the external storage
 * directory, then hands the saved paths to the caller's Handler. initData starts connectNet on a
 * new thread, which downloads and decodes each image into matching bitmap, name and path lists.
 * connectHanlder then starts saveFileRunnable on another thread. That thread writes the files and
 * signals messageHandler, which posts a message to the caller with what set to 1000 and obj set to
 * imgPaths. Both inner Handlers are built with no Looper argument, so they bind to the thread that
 * constructs SaveFile, and that thread needs a Looper.
 */
package com.seltevio.catalog.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.hor.utils.L;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SaveFile {

    private static Context mContext;


    /**
     * Built once when the class loads, from the external storage root plus a fixed subfolder.
     * Every saved file and every path in imgPaths starts with it.
     */
    private static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/download_test/";

    private static final String TAG = "IcsTestActivity";
    /**
     * mBitmap, mFileName and imgPaths grow together, one entry per downloaded URL, so index i
     * refers to the same image in all three.
     */
    private List<Bitmap> mBitmap = new ArrayList<>();
    private List<String> mFileName = new ArrayList<>();
    List<String> list;
    private String mSaveMessage;
    List<String> imgPaths = new ArrayList<>();
    /**
     * Holds the files written so far. On failure its size tells how many leading paths to keep.
     */
    List<File> mFile = new ArrayList<>();
    Handler mHandler;

    /**
     * Stores the context, the caller's handler and the URL list, then returns at once. The result
     * arrives later as a message on the handler.
     */
    public void initData(Context context, Handler handler,List<String> images) {
        this.mContext = context;
        this.mHandler = handler;
        this.list = images;
        new Thread(connectNet).start();
    }

    /**
     * Names are read by bitmap index. A URL whose download returns null adds no name, path or
     * bitmap.
     */
    private Runnable saveFileRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                for (int i = 0; i < mBitmap.size(); i++) {
                    mFile.add(saveFile(mBitmap.get(i), mFileName.get(i)));
                }
                mSaveMessage = "图片保存成功！";
            } catch (IOException e) {
                mSaveMessage = "图片保存失败！";
                // Keeps only the paths of files that were written. With three paths and a failure
                // on the second file, mFile holds one entry and subList(1, 3) is cleared, leaving
                // one path.
                imgPaths.subList(mFile.size(), imgPaths.size()).clear();
                e.printStackTrace();
            }
            // This message is sent whether saving succeeded or failed, so the caller always
            // receives imgPaths, holding only the files that were written.
            messageHandler.sendMessage(messageHandler.obtainMessage());
        }

    };

    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // A new Message is built because msg belongs to this handler and is recycled after
            // handleMessage returns. obj is the live imgPaths list itself.
            Message message=new Message();
            message.what=1000;
            message.obj=imgPaths;
            //把保存后的图片路径发给调用方
            mHandler.sendMessage(message);
            Log.d(TAG, mSaveMessage);
        }

    };

    private Runnable connectNet = new Runnable() {

        @Override
        public void run() {
            try {
                L.i("list=" +list.size());
                for (int i = 0; i < list.size(); i++) {
                    String path= list.get(i);
                    // Each name is a yyyyMMddHHmmss timestamp taken for that URL, followed by the
                    // list index. The timestamp always has 14 digits, so two URLs in the same
                    // second still get different names.
                    SimpleDateFormat myFmt2=new SimpleDateFormat("yyyyMMddHHmmss");
                    Date date = new Date();
                    String dateStr = myFmt2.format(date);
                    L.i("图片文件路径file=" +"zhenghe"+dateStr+i+".png");
                    // A null result skips that URL, and later names keep their own list index,
                    // which leaves a gap in the numbering.
                    byte[] data = getImage(path);
                    if (data != null) {
                        Bitmap bitmapFromNet = BitmapFactory.decodeByteArray(data, 0, data.length);
                        mBitmap.add(bitmapFromNet);
                        mFileName.add("zhenghe"+dateStr+i+".png");
                        imgPaths.add(ALBUM_PATH+"zhenghe"+dateStr+i+".png");
                    }

                }
                Log.d(TAG, "set image ...");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after every download. Any exception skips the rest, and what was
            // downloaded before it is still saved.
            connectHanlder.sendEmptyMessage(0);

        }

    };

    /**
     * 网络图片下载完成后开始保存
     */
    private Handler connectHanlder = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "display image");
            // Saving runs on a separate thread, so the file writes stay off the thread this
            // handler runs on.
            if (mBitmap != null) {
                L.i("拿到bitmap了");
                new Thread(saveFileRunnable).start();
            }

        }
    };

    /**
     * 下载网络图片
     */
    public byte[] getImage(String path) throws Exception {
        // Connects with a 5 second connect timeout and reads the whole body into memory when the
        // status is 200. For any other status it closes the stream and connection and returns
        // null.
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        InputStream inStream = conn.getInputStream();
        if (conn.getResponseCode() == 200) {
            byte[] data = readStream(inStream);
            return data;
        }
        inStream.close();
        conn.disconnect();
        return null;

    }

    /**
     * 得到图片的输入流
     */
    public InputStream getImageStream(String path) throws Exception {
        // Returns the open response stream on status 200 and leaves closing it to the caller.
        // Returns null for any other status.
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        if (conn.getResponseCode() == 200) {
            return conn.getInputStream();
        }
        return null;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then closes both streams. The
     * input is closed only after a full read.
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();
    }

    public File saveFile(Bitmap bm, String fileName) throws IOException {
        // mkdir creates only the last folder level, so the parent storage directory must already
        // exist.
        File dirFile = new File(ALBUM_PATH);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File file = new File(ALBUM_PATH + fileName);
        // An older file with the same name is deleted, so the new image replaces it.
        if (file.exists()) {
            file.delete();
        }
        File myCaptureFile = new File(ALBUM_PATH + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        try {
            // PNG is lossless, so the quality value 80 has no effect. The finally block closes the
            // stream even if compress or flush throws.
            bm.compress(Bitmap.CompressFormat.PNG, 80, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        return myCaptureFile;
    }
}
