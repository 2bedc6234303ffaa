/*
 * Shows one wallpaper full screen and lets the user download it, share it, collect or uncollect
 * it, and enter a preview mode. onCreate reads the image URL, ids, collection flag, list position
 * and caller type from the Intent, then initView loads the image and picks the collection icon.
 * Taps arrive in onViewClicked, which dispatches to downloadImg, collection, showPopupWindow or
 * the preview toggles. The popup's share items call downShareImg, which saves the bitmap and hands
 * its file path to a share utility. The isCollection, type and position fields together decide
 * whether leaving the screen posts a CancelCollectionEvent.
 */
package com.calnovex.zicai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calnovex.zicai.R;
import com.calnovex.zicai.base.BaseActivity;
import com.calnovex.zicai.bean.CollectionBean;
import com.calnovex.zicai.config.ApiConfigs;
import com.calnovex.zicai.config.Constant;
import com.calnovex.zicai.event.CancelCollectionEvent;
import com.calnovex.zicai.http.JsonCallback;
import com.calnovex.zicai.listener.QQShareListener;
import com.calnovex.zicai.utils.LightStatusBarUtil;
import com.calnovex.zicai.utils.QQShareUtil;
import com.calnovex.zicai.utils.SystemUtils;
import com.calnovex.zicai.utils.ToastUtils;
import com.calnovex.zicai.utils.WechatShareUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class WallPagerDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_wall_pager_details)
    ImageView ivWallPagerDetails;
    @BindView(R.id.iv_wall_pager_details_preview_time)
    ImageView ivWallPagerDetailsPreviewTime;
    @BindView(R.id.iv_wall_pager_details_preview_icon)
    ImageView ivWallPagerDetailsPreviewIcon;
    @BindView(R.id.iv_finish_wall_pager_details)
    ImageView ivFinishWallPagerDetails;
    @BindView(R.id.iv_wall_pager_details_share)
    ImageView ivWallPagerDetailsShare;
    @BindView(R.id.tv_wall_pager_details_collection)
    TextView tvWallPagerDetailsCollection;
    @BindView(R.id.tv_wall_pager_details_download)
    TextView tvWallPagerDetailsDownload;
    @BindView(R.id.tv_wall_pager_details_preview)
    TextView tvWallPagerDetailsPreview;
    @BindView(R.id.rl_wall_pager_details_top)
    RelativeLayout rlWallPagerDetailsTop;
    @BindView(R.id.rl_wall_pager_details_bottom)
    RelativeLayout rlWallPagerDetailsBottom;
    @BindView(R.id.iv_wall_pager_details_collection)
    ImageView ivWallPagerDetailsCollection;
    @BindView(R.id.view_wallpager_details)
    View viewWallpagerDetails;
    /**
     * Remote image address, loaded once by Glide for display and fetched again by downloadImg and
     * downShareImg through their own OkGo requests.
     */
    private String imgUrl;
    private int id;
    private int picCateId;
    /**
     * Inverted flag: 1 means not yet collected and 0 means collected; initView, collection and
     * both exit checks read it this way.
     */
    private int isCollection;
    private PopupWindow popupWindow;
    //预览时屏幕点击次数
    private int clickFrequency = 0;
    /**
     * Screen size in pixels captured in onCreate; showPopupWindow sizes the popup from it, so the
     * popup depends on onCreate having run.
     */
    private int height = 0;
    private int width = 0;
    /**
     * Path returned by SystemUtils.saveBitmap for the most recent save; each download or share
     * overwrites it.
     */
    String url;
    /**
     * Index of this item in the calling list, defaulting to 0; it is only sent inside
     * CancelCollectionEvent.
     */
    private int position;
    /**
     * Caller kind from the Intent: 1 forces the collected state and enables the cancel event on
     * exit, while any other value, including the default 0, does neither.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_pager_details);
        ButterKnife.bind(this);
        LightStatusBarUtil.setLightStatusBar(this, false);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        height = dm.heightPixels;// 屏幕高度（像素，如：1280px）
        width = dm.widthPixels;// 屏幕宽度（像素，如：720px）
        imgUrl = getIntent().getStringExtra("imgUrl");
        id = getIntent().getIntExtra("id", 0);
        picCateId = getIntent().getIntExtra("cateId", 0);
        isCollection = getIntent().getIntExtra("isCol", 0);
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getIntExtra("type", 0);
        // type 1收藏页面跳转
        if (type==1){
            isCollection=0;
        }
        initView();
    }

    private void initView() {
        Glide.with(this).load(imgUrl).into(ivWallPagerDetails);
        if (isCollection == 1) {//未收藏
            ivWallPagerDetailsCollection.setImageResource(R.mipmap.icon_collection);
        } else {//0 已经被收藏过
            ivWallPagerDetailsCollection.setImageResource(R.mipmap.icon_collection_succuss);
        }
        // Must run after ButterKnife.bind, because attaching the click listener marks the view
        // clickable; turning it off here keeps the tap counter idle until preview mode re-enables
        // clicks.
        ivWallPagerDetails.setClickable(false);
        // Gives the spacer view the status-bar height; it is only made visible while previewing.
        ViewGroup.LayoutParams layoutParams = viewWallpagerDetails.getLayoutParams();
        layoutParams.height = SystemUtils.getStatusBarHeight(mContext);
        viewWallpagerDetails.setLayoutParams(layoutParams);
    }


    /**
     * Fetches the image bitmap and saves it under a 14-digit yyyyMMddHHmmss name plus ".JPEG". The
     * loading dialog is dismissed on every path, and both a non-200 code and a network error show
     * the response message.
     */
    private void downloadImg() {
        showTextLoading(mContext);
        OkGo.<Bitmap>get(imgUrl).tag(this).execute(new BitmapCallback() {
            @Override
            public void onSuccess(Response<Bitmap> response) {
                dissTextLoading();
                if (response.code() == 200) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    url = SystemUtils.saveBitmap(response.body(), dateFormat.format(new Date()) + ".JPEG", mContext);
                    Toast.makeText(mContext, "壁纸下载成功,可到相册查看!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<Bitmap> response) {
                super.onError(response);
                dissTextLoading();
                Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the same request, with token header, category id and item id, whether collecting or
     * uncollecting; the current flag alone decides which toast and icon follow. The flag and icon
     * change only when the body's code is 2000, so a rejected or failed call leaves the screen as
     * it was. Trace: flag 1, server returns 2000, toast "collected", success icon, flag becomes 0;
     * tapping again with 2000 returns flag to 1.
     */
    private void collection() {
        showLoading(this);
        OkGo.<CollectionBean>post(ApiConfigs.COLLECTION)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("picCateId", picCateId)
                .params("autoId", id)
                .execute(new JsonCallback<CollectionBean>() {
                    @Override
                    public void onSuccess(Response<CollectionBean> response) {
                        dissLoading();
                        if (response.body().getCode() == 2000) {
                            if (isCollection == 1) {
                                Toast.makeText(mContext, "收藏成功!", Toast.LENGTH_SHORT).show();
                                ivWallPagerDetailsCollection.setImageResource(R.mipmap.icon_collection_succuss);
                                isCollection = 0;
                            } else {
                                Toast.makeText(mContext, "取消收藏成功!", Toast.LENGTH_SHORT).show();
                                ivWallPagerDetailsCollection.setImageResource(R.mipmap.icon_collection);
                                isCollection = 1;
                            }
                        } else {
                            Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<CollectionBean> response) {
                        super.onError(response);
                        dissLoading();
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @SuppressLint("ResourceType")
    @OnClick({R.id.iv_finish_wall_pager_details, R.id.iv_wall_pager_details_share, R.id.ll_wall_pager_details_collection, R.id.tv_wall_pager_details_download, R.id.tv_wall_pager_details_preview, R.id.iv_wall_pager_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish_wall_pager_details:
                // finish() does not end this method, so the event below is still posted; it fires
                // only when opened from the collection list and the item has since been
                // uncollected, telling subscribers which position changed.
                finish();
                if (type==1&&isCollection==1){
                    EventBus.getDefault().post(new CancelCollectionEvent(position));
                }
                break;
            case R.id.iv_wall_pager_details_share:
                showPopupWindow();
                break;
            case R.id.ll_wall_pager_details_collection:
                // Collecting needs a login token; an empty one opens the login screen instead of
                // contacting the server.
                if (Constant.TOKEN.isEmpty()) {
                    ToastUtils.show("当前未登录,请先登录！");
                    startActivity(new Intent(mContext, WechatLoginActivity.class));
                } else {
                    collection();
                }
                break;
            case R.id.tv_wall_pager_details_download:

                downloadImg();
                break;
            // Enters preview: hides both bars, shows the time overlay and the spacer, and makes
            // the wallpaper respond to taps.
            case R.id.tv_wall_pager_details_preview:
                ivWallPagerDetails.setClickable(true);
                rlWallPagerDetailsBottom.setVisibility(View.GONE);
                rlWallPagerDetailsTop.setVisibility(View.GONE);
                ivWallPagerDetailsPreviewTime.setVisibility(View.VISIBLE);
                viewWallpagerDetails.setVisibility(View.VISIBLE);
                break;
            // Two-step exit from preview: tap 1 (count 1) swaps the time overlay for the icon
            // overlay; tap 2 (count 2) restores the bars, hides the icon and spacer, resets the
            // count to 0 and disables taps again.
            case R.id.iv_wall_pager_details:
                clickFrequency++;
                if (clickFrequency == 1) {
                    ivWallPagerDetailsPreviewTime.setVisibility(View.GONE);
                    ivWallPagerDetailsPreviewIcon.setVisibility(View.VISIBLE);
                } else if (clickFrequency == 2) {
                    rlWallPagerDetailsBottom.setVisibility(View.VISIBLE);
                    rlWallPagerDetailsTop.setVisibility(View.VISIBLE);
                    ivWallPagerDetailsPreviewIcon.setVisibility(View.GONE);
                    clickFrequency = 0;
                    ivWallPagerDetails.setClickable(false);
                    viewWallpagerDetails.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 设置屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha in this activity's window attributes; showPopupWindow pairs 0.5 on
        // show with 1 on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Builds a new popup on every call, screen-wide and a quarter of the screen tall (720 × 320 px
     * on a 720 × 1280 screen), and anchors it to the bottom of the root layout. The window is
     * dimmed while it shows and the dismiss listener restores full opacity. Each share item passes
     * its own code to downShareImg: 4, 3, 1 or 2.
     */
    public void showPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.per_poply, null);
        popupWindow = new PopupWindow(view, width, height / 4, true);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(false);
        //设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        popupWindow.showAtLocation((View) findViewById(R.id.fl_wallpage_details_root), Gravity.BOTTOM, 0, 0);
        //当弹出Popupwindow时，背景变半透明
        backgroundAlpha(0.5f);
        //窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                //Popupwindow关闭时，背景不透明
                backgroundAlpha(1f);
            }
        });

        //朋友圈
        view.findViewById(R.id.ll_share_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first fires the listener that restores full window opacity before the
                // download starts.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                downShareImg(4);
            }
        });
        //微信
        view.findViewById(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                downShareImg(3);
            }
        });
        //QQ
        view.findViewById(R.id.ll_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                downShareImg(1);
            }
        });
        //QQ空间
        view.findViewById(R.id.ll_share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                downShareImg(2);
            }
        });
    }

    /**
     * 下载本地图片分享
     *
     * @param type 1分享给QQ 2分享给QQ空间 3分享给微信 4分享到微信朋友圈
     */
    public void downShareImg(int type) {
        // Downloads and saves the image again, then passes the saved path to the target picked by
        // the parameter. The parameter hides the type field, so the branches test the share code,
        // not the caller kind. A code outside 1–4 still saves the file but shares nothing.
        showLoading(mContext);
        OkGo.<Bitmap>get(imgUrl).tag(this).execute(new BitmapCallback() {
            @Override
            public void onSuccess(Response<Bitmap> response) {
                dissLoading();
                if (response.code() == 200) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    url = SystemUtils.saveBitmap(response.body(), dateFormat.format(new Date()) + ".JPEG", mContext);
                    if (type == 1) {
                        QQShareUtil.getInstance().shareImgToQQ(mContext, null, url);
                    } else if (type == 2) {
                        QQShareUtil.getInstance().shareImgToQzone(url, WallPagerDetailsActivity.this);
                    } else if (type == 3) {
                        WechatShareUtil.getInstance().shareImg(url, SendMessageToWX.Req.WXSceneSession);
                    } else if (type == 4) {
                        WechatShareUtil.getInstance().shareImg(url, SendMessageToWX.Req.WXSceneTimeline);
                    }
                } else {
                    Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<Bitmap> response) {
                super.onError(response);
                dissLoading();
                Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Every result goes to Tencent.onActivityResultData with a fresh QQShareListener; only request
     * 10100 with one of the three listed result codes also goes through handleResultData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new QQShareListener(mContext));
        // QQ分享结果回调
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, new QQShareListener(mContext));
            }
        }
    }

    /**
     * Mirrors the close button: after the default back handling, posts the cancel event when
     * opened from the collection list and now uncollected.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (type==1&&isCollection==1){
            EventBus.getDefault().post(new CancelCollectionEvent(position));
        }
    }
}
