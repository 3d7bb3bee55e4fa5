/*
 * Shows a QR code for a piece of text and lets the user pick from a logo list and a "bac" image
 * list, with save, share and clear handled by listener objects. inflateLayout must set binding
 * before bindView, bindEvent or initData run, since all three read it. initData either builds a
 * new HistoryBean from the intent's text and stores it, or redraws a stored HistoryBean together
 * with its saved logo bytes. onActivityResult turns a picked image into a logo, redraws qrBitmap
 * with it and saves the bytes into history. onRequestPermissionsResult writes qrBitmap to a JPEG
 * file once storage permission is granted.
 */
package com.dratevex.qrcode.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.mvp.base.BasePresenter;
import app.db.DatabaseManager;
import app.ad.listener.CreateCloseClickListener;
import app.ad.listener.CreateQrCodeAddBacCallback;
import app.ad.listener.CreateQrCodeAddLogoCallback;
import app.qrcode.core.listener.CreateSaveClickListener;
import app.ad.listener.CreateShareClickListener;
import app.net.QrBitmapUtils;
import app.util.AppUtils;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.adapter.AddBacAdapter;
import com.dratevex.qrcode.adapter.AddLogoAdapter;
import com.dratevex.qrcode.base.BaseActivity;
import com.dratevex.qrcode.bean.AddBacBean;
import com.dratevex.qrcode.bean.AddLogoBean;
import com.dratevex.qrcode.bean.HistoryBean;
import com.dratevex.qrcode.databinding.ActivityCreateQrCodeBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CreateQrCodeActivity extends BaseActivity<BasePresenter> {
    public ActivityCreateQrCodeBinding binding;
    public List<AddLogoBean>logoList=new ArrayList<>();
    public AddLogoAdapter logoAdapter;
    public List<AddBacBean>bacList=new ArrayList<>();
    public AddBacAdapter bacAdapter;

    public String qrContent;

    /**
     * The image currently shown. Each successful render replaces it, and the save path reads it,
     * so it stays null until a render succeeds.
     */
    public Bitmap qrBitmap;
    /**
     * The record for this code. initData, logo picking and both database writes share it, and
     * initData always leaves it non-null.
     */
    public HistoryBean history;
    /**
     * Upper bound in pixels for either side of a picked logo image after subsampling in
     * onActivityResult.
     */
    public int maxSize=769;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void bindEvent() {
        binding.saveImage.setOnClickListener(new CreateSaveClickListener(CreateQrCodeActivity.this));
        binding.shareImage.setOnClickListener(new CreateShareClickListener(CreateQrCodeActivity.this));
        binding.clearImage.setOnClickListener(new CreateCloseClickListener(CreateQrCodeActivity.this));
    }

    @Override
    public void bindView() {
        // The horizontal row shows the entries in this order. Both lists start with the
        // addlogo_null_but drawable.
        logoList.add(new AddLogoBean(R.drawable.addlogo_null_but));
        logoList.add(new AddLogoBean(R.drawable.addlogo_weixin_but));
        logoList.add(new AddLogoBean(R.drawable.addlogo_fb_but));
        logoList.add(new AddLogoBean(R.drawable.addlogo_xigua_four_but));
        logoList.add(new AddLogoBean(R.drawable.addlogo_xigua_three_but));
        logoList.add(new AddLogoBean(R.drawable.addlogo_yltt_but));
        logoList.add(new AddLogoBean(R.drawable.addlogo_twitter_but));

        LinearLayoutManager logoLayoutManager=new LinearLayoutManager(this);
        logoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.logoRecycler.setLayoutManager(logoLayoutManager);
        logoAdapter=new AddLogoAdapter(this,logoList);
        // The callback receives the whole activity, whose fields are all public.
        logoAdapter.setOnClick(new CreateQrCodeAddLogoCallback(this));
        binding.logoRecycler.setAdapter(logoAdapter);

        bacList.add(new AddBacBean(R.drawable.addlogo_null_but));
        bacList.add(new AddBacBean(R.drawable.bac2));
        bacList.add(new AddBacBean(R.drawable.bac3));
        bacList.add(new AddBacBean(R.drawable.bac4));
        bacList.add(new AddBacBean(R.drawable.bac5));
        bacList.add(new AddBacBean(R.drawable.bac6));

        LinearLayoutManager bacLayoutManager=new LinearLayoutManager(this);
        bacLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.bacRecycler.setLayoutManager(bacLayoutManager);
        bacAdapter=new AddBacAdapter(this,bacList);
        bacAdapter.setOnClick(new CreateQrCodeAddBacCallback(this));
        binding.bacRecycler.setAdapter(bacAdapter);

    }

    @Override
    public void initData() {
        getIntent().getBooleanExtra("QR_EDIT",true);
        // A HistoryBean extra means an existing record is reopened. Without one, a new code is
        // made from the QR_DATA text.
        history = getIntent().getParcelableExtra("QR_BEAN");
        if (history==null){
            history = new HistoryBean();
            qrContent = getIntent().getStringExtra("QR_DATA");
            if (qrContent!=null){
                // Width and height are both 188dp converted to pixels, so the code is square. A
                // new code gets no logo.
                qrBitmap = QrBitmapUtils.createQrBitmap(qrContent, AppUtils.dp2px(this, 188.0), AppUtils.dp2px(this, 188.0), null);
                if (qrBitmap!=null){
                    binding.qrImage.setImageBitmap(qrBitmap);
                    history.setContent(qrContent);
                    history.setRemark(qrContent);
                    // QR_TYPE falls back to 4 when the intent carries no such extra.
                    history.setType(getIntent().getIntExtra("QR_TYPE",4));
                    history.setTime(System.currentTimeMillis());
                    history.setLogo(null);
                    // The record is stored at once, before any logo is picked. A later logo pick
                    // writes the same object again.
                    DatabaseManager.getDaoSession().getHistoryBeanDao().insertOrReplace(history);
                }
            }
        }else {
            qrContent = history.getContent();
            if (qrContent != null) {
                try {
                    // Stored logo bytes go through bytesToImage and makeLogoBitmap, the same path
                    // a newly picked logo takes in onActivityResult.
                    if (history.getLogo() != null) {
                        Bitmap logo = QrBitmapUtils.makeLogoBitmap(QrBitmapUtils.bytesToImage(history.getLogo()));
                        qrBitmap = QrBitmapUtils.createQrBitmap(qrContent, AppUtils.dp2px(this, 188.0), AppUtils.dp2px(this, 188.0), logo);
                    } else {
                        qrBitmap = QrBitmapUtils.createQrBitmap(qrContent, AppUtils.dp2px(this, 188.0), AppUtils.dp2px(this, 188.0), null);
                    }

                    if (qrBitmap!=null){
                        binding.qrImage.setImageBitmap(qrBitmap);
                    }
                } catch (Exception e) {
                    // Any failure while redrawing leaves qrImage without a new image and qrBitmap
                    // possibly null.
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void initStatusBar() {
        AppUtils.setStatusBarColor(this, getResources().getColor(R.color.black_color));
        AppUtils.applyStatusBarStyle(this);
    }

    @Override
    public void inflateLayout() {
        binding=ActivityCreateQrCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so every successful result that carries data is treated
        // as a logo image.
        if (resultCode == Activity.RESULT_OK&&data!=null) {
            Uri uri = data.getData();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // first pass only reads the image size
            options.inJustDecodeBounds = true;
            try {
                InputStream inputStream = getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();
                int imgHeight = options.outHeight;
                int imgWidth = options.outWidth;
                // Example with maxSize 769 and a 2000x1500 image: 2000/1 > 769 gives 2, and 2000/2
                // = 1000 > 769 gives 4. Then 500 and 375 both fit, so sampleSize is 4 and the
                // decoder returns about 500x375.
                int sampleSize=1;
                // double the sample size until the image fits into maxSize
                if (Math.max(imgHeight, imgWidth) > maxSize) {
                    while (true) {
                        if ((imgWidth / sampleSize > maxSize)||(imgHeight/sampleSize>maxSize)) {
                            sampleSize *= 2;
                        } else {
                            break;
                        }
                    }
                }
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                // The stream is opened a second time because the bounds pass has already read the
                // first one to its end.
                InputStream imageStream = getContentResolver().openInputStream(uri);
                Bitmap sampled = BitmapFactory.decodeStream(imageStream, null, options);
                imageStream.close();
                // A file that is no picture decodes to null and leaves the code as it is.
                if (sampled == null) {
                    return;
                }
                // The image is re-encoded as PNG, which ignores the quality value, so history
                // keeps a lossless byte copy that initData later decodes the same way.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                sampled.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] logoBytes = stream.toByteArray();
                Bitmap logo = QrBitmapUtils.makeLogoBitmap(QrBitmapUtils.bytesToImage(logoBytes));
                qrBitmap=QrBitmapUtils.createQrBitmap(qrContent,AppUtils.dp2px(this,188.0),AppUtils.dp2px(this,188.0),logo);
                if (qrBitmap!=null) {
                    binding.qrImage.setImageBitmap(qrBitmap);
                    // The bytes are stored only after a successful render, so a failed render
                    // leaves the saved logo unchanged.
                    history.setLogo(logoBytes);
                    DatabaseManager.getDaoSession().getHistoryBeanDao().insertOrReplace(history);
                }
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 102 is handled; every other code goes straight to super.
        if (requestCode==102){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                // The target is a QRCode folder under the external storage root. It is not created
                // here, so if it is missing the FileOutputStream throws and the error toast
                // appears.
                String dir = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"QRCode";
                try {
                    dir = new File(dir).getCanonicalPath();
                } catch (IOException e) {
                }
                // yyyyMMddHHmmss gives a 14-digit name down to the second, so two saves in the
                // same second map to one file and the later write replaces the earlier one.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                Date date = new Date(System.currentTimeMillis());
                String timeStamp=simpleDateFormat.format(date);
                File file = new File(dir, timeStamp+".JPEG");
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.close();
                    // Asks the media scanner to index the new file so gallery apps can list it.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    sendBroadcast(intent);
                    AppUtils.showToast(this, "二维码已保存到相册");
                } catch (Exception e) {
                    AppUtils.showToast(this, "二维码保存错误");
                }
            } else {
                // A denied or cancelled request, where grantResults is empty, only shows a
                // message.
                AppUtils.showToastRes(this,  R.string.open_permission_2);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
