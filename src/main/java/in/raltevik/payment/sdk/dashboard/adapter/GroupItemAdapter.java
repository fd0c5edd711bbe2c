/*
 * Shows the items of one group in three layouts: a title for a GroupNameItem, a nested menu list
 * for a GroupMenusItem, and a nested option list with a border decoration for anything else. Items
 * are read live from Action.groupItems(), and getItemViewType, onCreateViewHolder and the holder's
 * update must agree on that mapping. Each holder sets up at most one nested adapter, chosen by
 * which RecyclerView id the inflated layout contains. It passes the nested clicks and
 * clicked-state queries up to Action unchanged.
 */
package in.raltevik.payment.sdk.dashboard.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;

import in.raltevik.payment.sdk.R;
import in.raltevik.payment.sdk.dashboard.model.Menu;
import in.raltevik.payment.sdk.dashboard.model.Option;
import in.raltevik.payment.sdk.dashboard.view_type.BorderItemDecoration;
import in.raltevik.payment.sdk.dashboard.view_type.GroupItem;
import in.raltevik.payment.sdk.dashboard.view_type.GroupMenusItem;
import in.raltevik.payment.sdk.dashboard.view_type.GroupNameItem;
import in.raltevik.payment.sdk.dashboard.view_type.GroupOptionsItem;

import java.util.ArrayList;

public class GroupItemAdapter extends RecyclerView.Adapter<GroupItemAdapter.GroupItemViewHolder> {
    Action action;

    public interface Action {
        ArrayList<GroupItem> groupItems();
        void onMenuClicked(Menu menu);
        boolean isMenuClicked(Menu menu);
        void onOptionClicked(Option option);
    }

    public GroupItemAdapter(Action action) {
        this.action = action;
    }

    @Override
    public int getItemCount() {
        return action.groupItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 3 is the fallback for every item that is neither a name nor a menus item, so a
        // GroupOptionsItem, or any other GroupItem, gets the options layout.
        GroupItem groupItem = action.groupItems().get(position);
        if (groupItem instanceof GroupNameItem) {
            return 1;
        } else if (groupItem instanceof GroupMenusItem) {
            return 2;
        } else {
            return 3;
        }
    }

    @NonNull
    @Override
    public GroupItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must stay in step with getItemViewType: 1 is the title, 2 is the menus, and anything
        // else is the options layout.
        int layoutID = (viewType == 1) ? R.layout.raltevik_item_dashboard_title : (viewType == 2) ? R.layout.raltevik_item_dashboard_menus : R.layout.raltevik_item_dashboard_options;
        return new GroupItemViewHolder((ViewSteps.inflateItem(parent, layoutID , parent, false)), action);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupItemViewHolder holder, int position) {
        holder.update(action.groupItems().get(position));
    }

    public class GroupItemViewHolder extends RecyclerView.ViewHolder implements MenuAdapter.Action, OptionAdapter.Action {
        /**
         * The same object as the adapter's action field, handed in by onCreateViewHolder.
         */
        private Action action;
        private MenuAdapter menuAdapter;
        private ArrayList<Menu> menuList;
        private OptionAdapter optionAdapter;
        private ArrayList<Option> optionList;
        public GroupItemViewHolder(@NonNull View itemView, Action action) {
            super(itemView);
            this.action = action;

            // The title layout has neither list, so both adapters and lists stay null for it;
            // update relies on the view type to hand this holder only items that match its layout.
            if (itemView.findViewById(R.id.menu_rv) != null) {
                menuAdapter = new MenuAdapter(this);
                // A holder-owned list that MenuAdapter reads through getMenuList(); update refills
                // it in place so the nested adapter keeps seeing the same object.
                menuList = new ArrayList<>();
                RecyclerView recyclerView = itemView.findViewById(R.id.menu_rv);
                recyclerView.setAdapter(menuAdapter);
            } else if (itemView.findViewById(R.id.option_rv) != null) {
                optionAdapter = new OptionAdapter(this);
                optionList = new ArrayList<>();
                RecyclerView recycleView = itemView.findViewById(R.id.option_rv);
                recycleView.setAdapter(optionAdapter);
                // Only the option list gets the border decoration.
                recycleView.addItemDecoration(new BorderItemDecoration(itemView.getContext(), RecyclerView.VERTICAL));
            }
        }

        public void update(GroupItem groupItem) {
            if (groupItem instanceof GroupNameItem) {
                TextView textView = itemView.findViewById(R.id.name_tv);
                textView.setText(((GroupNameItem) groupItem).getName());
            } else if (groupItem instanceof GroupMenusItem) {
                // Copies the item's menu references into the held list instead of swapping the
                // list, then redraws the whole nested row.
                this.menuList.clear();
                this.menuList.addAll(((GroupMenusItem) groupItem).menuList);
                this.menuAdapter.notifyDataSetChanged();

            } else if (groupItem instanceof GroupOptionsItem) {
                this.optionList.clear();
                this.optionList.addAll(((GroupOptionsItem) groupItem).getOptionList());
                this.optionAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public ArrayList<Menu> getMenuList() {
            // MenuAdapter calls this on each count and bind, so it logs often.
            Log.d(getClass().getSimpleName(), "Get Menu: " + menuList.size());
            return menuList;
        }

        @Override
        public void onMenuClicked(Menu menu) {
            action.onMenuClicked(menu);
        }

        @Override
        public boolean isMenuClicked(Menu menu) {
            return action.isMenuClicked(menu);
        }

        @Override
        public void onOptionClicked(Option option) {
            action.onOptionClicked(option);
        }

        @Override
        public ArrayList<Option> optionList() {
            // Null on holders whose layout has no option list.
            return optionList;
        }
    }
}
