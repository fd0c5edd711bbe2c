package com.ixdenia.model;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import api.MenuClickListener;
import app.ui3.BannerPagerAdapter4;

/**
 * The dashboard's menu: one row a menu group, its name over a grid of its sub-menu entries. The
 * entries are shown and opened by PaymentOptionsAdapter; a tap on a group name goes to the click
 * listener. A group of type BANNER shows its entries as a banner pager instead (BannerPagerAdapter4,
 * whose tap hands the entry's mtype on to Dynamicaction as its subclickaction).
 */
public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.GroupViewHolder> {

    public final FragmentActivity activity;
    public final MenuClickListener clickListener;
    public final ArrayList<NotificationItem> items;

    public MenuAdapter(FragmentActivity activity, MenuClickListener clickListener, ArrayList<NotificationItem> items) {
        this.activity = activity;
        this.clickListener = clickListener;
        this.items = items == null ? new ArrayList<NotificationItem>() : items;
    }

    @Override
    public int getItemViewType(int position) {
        return "BANNER".equals(items.get(position).key) ? 1 : 0;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            ViewPager pager = new ViewPager(activity);
            pager.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (160 * activity.getResources().getDisplayMetrics().density)));
            return new GroupViewHolder(pager, null, null);
        }
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(activity);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(16, 16, 16, 8);
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 4));
        grid.setNestedScrollingEnabled(false);
        row.addView(title);
        row.addView(grid);
        return new GroupViewHolder(row, title, grid);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        final NotificationItem item = items.get(position);
        if (holder.itemView instanceof ViewPager) {
            ((ViewPager) holder.itemView).setAdapter(new BannerPagerAdapter4(activity, subMenusOf(item)));
            return;
        }
        final String name = item.name != null ? item.name : item.title;
        holder.title.setText(name);
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onMenuClick(name, item.groupId, item.groupType, item.key, String.valueOf(holder.getAdapterPosition()));
                }
            }
        });
        holder.grid.setAdapter(new PaymentOptionsAdapter(activity, subMenusOf(item)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Gson fills whichever field the saved data names; the constructor fills them all. */
    public static ArrayList<submenulist> subMenusOf(NotificationItem item) {
        if (item.submenuList != null) return item.submenuList;
        if (item.subMenuList != null) return item.subMenuList;
        if (item.subMenus != null) return item.subMenus;
        if (item.submenus != null) return item.submenus;
        if (item.subMenu != null) return item.subMenu;
        return new ArrayList<submenulist>();
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final RecyclerView grid;

        public GroupViewHolder(View itemView, TextView title, RecyclerView grid) {
            super(itemView);
            this.title = title;
            this.grid = grid;
        }
    }
}
