/*
 * Builds one tile of a grid from an integer type attribute. The constructor inflates the tile
 * layout into this RelativeLayout and looks up the icon, badge and title views. It then reads the
 * type from the MainItemView styleable, and setLikeView chooses the icon, background, title string
 * and badge visibility for that type. The choice is made once during construction; afterwards,
 * only the public final view fields give callers a way to change the tile.
 */
package com.game.humpbackwhale.recover.files.view;

import billing.PremiumChecker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.game.humpbackwhale.recover.files.R;

public class MainItemView extends RelativeLayout
{
    public final ImageView icon;

    public final ImageView badge;

    public final TextView title;


    public MainItemView( @NonNull Context context) {
        this(context, null);
    }

    public MainItemView( @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The views must be looked up after the layout is inflated into this view, or findViewById
     * would return null for the final fields; the TypedArray is recycled only after setView has
     * read from it.
     */
    @SuppressLint("Recycle")
    public MainItemView( @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_main_item_layout, this); // 1、在构造函数中将布局引入
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainItemView, defStyleAttr, 0); //2、获取定义属性的值

        icon = findViewById(R.id.ivIcon);
        badge = findViewById(R.id.ivBadge);
        title = findViewById(R.id.tvTitle);

        setView(ta);
        ta.recycle();

    }

    /**
     * 3、视图展示
     */
    private void setView(TypedArray typedArray){

        // Reads the styleable's first attribute by index with a default of 0, so a tile without
        // the attribute falls through to the settings tile.
        int id = typedArray.getInt(0, 0);

        setLikeView(id);

    }

    /**
     * Values 1 to 9 select a feature tile; any other value, including 0 and negatives, shows the
     * settings tile. Every branch sets the same background shape, so only the icon, title and
     * badge differ.
     */
    private void setLikeView(int likeType)
    {

        switch (likeType){

            case 1: //壁纸
                icon.setImageResource(R.drawable.icon_home_wallpaper) ;
                icon.setBackgroundResource(R.drawable.shape_like_icon_bg);

                badge.setVisibility(GONE);
                title.setText(R.string.app_wallpaper);

                break;
            case 2: //音乐框
                icon.setImageResource(R.drawable.icon_home_musicbox) ;
                icon.setBackgroundResource(R.drawable.shape_like_icon_bg);

                // On this tile the badge appears only when PremiumChecker does not report premium.
                // The check runs once, at construction, and nothing in this class re-evaluates it
                // later.
                if(PremiumChecker.isPremium())
                    badge.setVisibility(GONE);
                else
                    badge.setVisibility(VISIBLE);

                title.setText(R.string.app_musicbox);
                break;
            case 3: //铃声
                icon.setImageResource(R.drawable.icon_home_ringtone) ;
                icon.setBackgroundResource(R.drawable.shape_like_icon_bg);

                badge.setVisibility(GONE);

                title.setText(R.string.app_ringtone);
                break;
            case 4: //通话人声
                icon.setImageResource(R.drawable.icon_home_call_voice) ;
                icon.setBackgroundResource(R.drawable.shape_like_icon_bg);

                badge.setVisibility(GONE);
                title.setText(R.string.app_call_wallpaper);

                break;
            case 5: //变声器
                icon.setImageResource(R.drawable.icon_home_change_voice) ;
                icon.setBackgroundResource(R.drawable.shape_like_icon_bg);

                // This tile shows the badge regardless of premium status, unlike case 2.
                badge.setVisibility(VISIBLE);
                title.setText(R.string.app_voice_change);

                break;
            case 6: //语音识别
                icon.setImageResource(R.drawable.icon_home_voice_recognize) ;
                icon.setBackgroundResource(R.drawable.shape_like_icon_bg);

                badge.setVisibility(GONE);
                title.setText(R.string.app_voice_recognition);

                break;

            case 7: //分享
                icon.setImageResource(R.drawable.icon_home_share) ;
                icon.setBackgroundResource(R.drawable.shape_like_icon_bg);

                badge.setVisibility(GONE);
                title.setText(R.string.app_share);

                break;

            case 8: //反馈
                icon.setImageResource(R.drawable.icon_home_feedback) ;
                icon.setBackgroundResource(R.drawable.shape_like_icon_bg);

                badge.setVisibility(GONE);
                title.setText(R.string.app_feedback);

                break;
            case 9: //音视频提取
                icon.setImageResource(R.drawable.icon_home_media_extract) ;
                icon.setBackgroundResource(R.drawable.shape_like_icon_bg);

                badge.setVisibility(GONE);
                title.setText(R.string.app_media_extract);

                break;
            default: //设置

                icon.setImageResource(R.drawable.icon_home_settings) ;
                icon.setBackgroundResource(R.drawable.shape_like_icon_bg);

                badge.setVisibility(GONE);
                title.setText(R.string.app_setting);

                break;
        }

    }
}
