/*
 * Shows the signed-in user's profile and lets them change the avatar, nickname, phone, address and
 * company, each from its own screen. The avatar path runs take_photo, then camera or gallery, then
 * crop, and each result comes back through onActivityResult under its request code until the crop
 * result hands a Bitmap to upload. upload writes the bitmap to a JPEG file, posts it with the
 * token header, and on success shows and saves the new avatar URL. The user, bitmap and dialog
 * fields are shared between these steps and the asynchronous HTTP callbacks.
 */
package com.sg.soldaza.activity.center;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.sg.soldaza.R;
import com.sg.soldaza.activity.BaseActivity;
import com.sg.soldaza.activity.shop.AddSampleActivity;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.Url;
import com.sg.soldaza.common.db.UserDao;
import com.sg.soldaza.common.domain.AvatarGson;
import com.sg.soldaza.common.domain.User;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.Call;
import okhttp3.Response;

public class UserSettingActivity extends BaseActivity {
    @BindView(R.id.usercenter_msg_image_pic)
    ImageView image_pic;
    @BindView(R.id.usercenter_tv_name)
    TextView tv_name;
    @BindView(R.id.usercenter_tv_phone)
    TextView tv_phone;
    /**
     * Taken from the application in onCreate and changed in place when the phone or avatar
     * changes, so the later writes reuse this same object.
     */
    User user;
    /**
     * Progress dialog created by upload and dismissed in each of its outcomes, so it must be set
     * before any callback runs.
     */
    SweetAlertDialog dialog;
    /**
     * Holds the cropped image from the crop result; upload does nothing when it is null.
     */
    private Bitmap bitmap;
    /* 用来标识请求照相功能的activity */
    private static final int PHOTO_REQUEST_CAMERA = 1;
    /* 用来标识请求gallery的activity */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    /* 用来标识请求裁剪图片后的activity */
    private static final int PHOTO_REQUEST_CUT = 3;
    /* 拍照的照片存储位置 */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Points at the camera's output file once the camera returns; crop reads the image from this
     * path.
     */
    private File tempFile;
    //裁剪图片
    private void crop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The 1:1 aspect and 250x250 output give a square avatar that is small enough to come back
        // inside the result Intent.
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);

        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        // With return-data set, the crop screen sends the image back as a Bitmap in the "data"
        // extra, which onActivityResult reads for PHOTO_REQUEST_CUT.
        intent.putExtra("return-data", true);
        // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_CUT
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 判断sdcard是否被挂载
     */
    private boolean hasSdcard() {
        // True only for the MEDIA_MOUNTED state; read-only or missing storage counts as
        // unavailable.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    private void take_photo() {
        // The item index picks the source: 0 opens the camera and 1 opens the gallery.
        new AlertDialog.Builder(this).setTitle("上传头像").setItems(new String[]{"拍照","相册"},
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.out.println(which);
                        // Without storage write permission the tap only requests it and opens
                        // nothing, so the user has to choose again once it is granted.
                        if (ActivityCompat.checkSelfPermission(UserSettingActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                            if (ActivityCompat.shouldShowRequestPermissionRationale(UserSettingActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                ActivityCompat.requestPermissions(UserSettingActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                            }else {
                                ActivityCompat.requestPermissions(UserSettingActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                            }
                        }else{
                            switch (which) {
                                case 0:
                                    UserSettingActivity.this.camera();
                                    break;
                                case 1:
                                    UserSettingActivity.this.gallery();
                                    break;
                            }
                        }

                    }
                }).show();
    }


    /**
     * 从相机获取
     */
    public void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可用，存储照片文件
        if (hasSdcard()) {
            // The camera writes the full photo to this fixed file instead of returning it. The
            // camera result handler rebuilds the same path to find it.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME)));
        }
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    /**
     * 从相册获取
     */
    public void gallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_GALLERY
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched on resultCode first, for the name and phone screens, and only the
        // remaining results are matched on requestCode for the photo steps.
        if(resultCode==Constant.RESPONSED_UPDATENAME){
            String name = data.getExtras().getString("name");
            tv_name.setText(name);
        }else if(resultCode==Constant.RESPONSED_PHONE){
            // The phone screen's result is also read under the "name" key.
            String phone = data.getExtras().getString("name");
            user.setMobilephone(phone);
            tv_phone.setText(phone);
            // Stores the changed user back on the application so other screens read the new
            // number.
            MyApplication.getInstance().setUser(user);
        }else{
            // The gallery result is not checked for RESULT_OK. A cancelled pick usually returns
            // null data and is skipped here.
            if(requestCode==PHOTO_REQUEST_GALLERY){
                // 从相册返回的数据
                if (data != null) {
                    Uri uri = data.getData();
                    crop(uri);
                }
            }
           // The returned Intent is not used, because the photo was written to the EXTRA_OUTPUT
           // file set up in camera().
           if(requestCode==PHOTO_REQUEST_CAMERA && resultCode==RESULT_OK){
                if (hasSdcard()) {
                    tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                    crop(Uri.fromFile(tempFile));
                }
            }
            // 从剪切图片返回的数据
            if(requestCode==PHOTO_REQUEST_CUT){
                if (data != null) {
                    // The Bitmap is stored in the field before upload() is called, because upload
                    // reads it from there.
                    bitmap = data.getParcelableExtra("data");
                    upload();
                }
            }
        }
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_setting);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        setTitle("个人资料");
        // If there is no current user, the labels and avatar stay empty.
        user= MyApplication.getInstance().getCurrentUser();
        if(user!=null){
            tv_name.setText(user.getNickname());
            tv_phone.setText(user.getMobilephone());
            // An empty avatar path skips the load. Otherwise the server-relative path is put after
            // Url.ONLYIP to form the image address.
            if(!"".equals(user.getAvatar())){
                Picasso.with(this).load(Url.ONLYIP+user.getAvatar())
                        .into(image_pic);
            }
        }
    }


    @OnClick(R.id.usercenter_msg_pic)
    public void sendImage(View view){
        take_photo();
    }
    @OnClick(R.id.usercenter_msg_city)
    public void updateCity(View view){
        startActivityForResult(new Intent(this,MyAddressActivity.class),Constant.REQUEST_LOCATION);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    @OnClick(R.id.usercenter_company_manager)
    public void updateCompany(View view){
        Bundle bundle=new Bundle();
        // The "addcompany" flag tells AddSampleActivity it was opened to add a company.
        bundle.putBoolean("addcompany",true);
        startActivity(new Intent(this,AddSampleActivity.class).putExtras(bundle));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }
    @OnClick(R.id.usercenter_msg_nickname)
    public void updateName(View view){
         startActivityForResult(new Intent(this,UpdateUsername.class),Constant.REQUEST_UPDATENAME);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    @OnClick(R.id.usercenter_msg_phone)
    public void updatePhone(View view){
        startActivityForResult(new Intent(this,UpdatePhone.class),Constant.REQUEST_PHONE);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    public void upload() {

        try {
            if(bitmap!=null){
                // The dialog is shown before the file is written, so a failure in the try block
                // can dismiss it in the catch.
                dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在提交");
                dialog.show();
                File file=new File(Environment.getExternalStorageDirectory().getPath()+"/touxiang.jpg");
                FileOutputStream out=new FileOutputStream(file);
                // Quality 100 is the least lossy JPEG setting; the file is written in full and
                // closed before it is attached to the request.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                // Multipart POST with the file in the "headImg" part and the token header. Its
                // callbacks run after this method has returned.
                OkHttpUtils.post()
                        .addHeader("token", Constant.TOKEN)
                        .addFile("headImg", "touxiang.jpg", file)
                        .url(Url.IP + Url.UPDATAVATAR)
                        .build()
                        .execute(new com.zhy.http.okhttp.callback.Callback<AvatarGson>() {
                            @Override
                            public AvatarGson parseNetworkResponse(Response response) throws Exception {
                                // Runs on the network thread and turns the JSON body into an
                                // AvatarGson before onResponse is called.
                                String string = response.body().string();
                                AvatarGson avatarGson=new Gson().fromJson(string,AvatarGson.class);
                                return avatarGson;
                            }
                            @Override
                            public void onError(Call call, Exception e) {
                                dialog.dismiss();
                                Log.d("出错了",String.valueOf(e.getMessage()));
                                Toast.makeText(getApplicationContext(), "网络错误,请稍后重试", Toast.LENGTH_LONG).show();
                            }
                            @Override
                            public void onResponse(AvatarGson response) {
                                dialog.dismiss();
                                // The temporary JPEG is deleted whenever a response is parsed,
                                // whatever its status. It is kept when onError runs.
                                file.delete();
                                // Any status other than 1 shows the server's message and leaves
                                // the old avatar in place.
                                if (response.getStatus() != 1) {
                                    Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // The server returns a relative path, which is given the same
                                // Url.ONLYIP prefix as in onCreate before loading.
                                user.setAvatar(response.getResult().getAvatar());
                                Picasso.with(UserSettingActivity.this).load(Url.ONLYIP+user.getAvatar())
                                        .into(image_pic);
                                // Saves the user with the new avatar to the local database.
                                UserDao userDao = new UserDao(UserSettingActivity.this);
                                userDao.savaUser(user);
                            }

                        });

            }
        } catch (Exception e) {
            // Catches failures to write the file or to start the request. The dialog is only set
            // when bitmap was non-null.
            dialog.dismiss();
            Toast.makeText(getApplicationContext(), "操作失败,请稍后重试", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
