/*
 * Shows a list of groups, where each group row holds its own nested RecyclerView driven by
 * GroupItemAdapter. On bind, the holder rebuilds that nested list in a fixed order: first a name
 * item, then menu rows of up to three, with each row followed by one options item for every menu
 * in it that the host reports as clicked. The adapter keeps no data of its own: the count and
 * items come from Action.groupList() on every call. Menu and option clicks from the nested
 * adapters pass through the holder straight to Action.
 */
package in.raltevik.payment.sdk.dashboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.raltevik.payment.sdk.R;
import in.raltevik.payment.sdk.dashboard.model.Group;
import in.raltevik.payment.sdk.dashboard.model.Menu;
import in.raltevik.payment.sdk.dashboard.model.Option;
import in.raltevik.payment.sdk.dashboard.view_type.GroupItem;
import in.raltevik.payment.sdk.dashboard.view_type.GroupMenusItem;
import in.raltevik.payment.sdk.dashboard.view_type.GroupNameItem;
import in.raltevik.payment.sdk.dashboard.view_type.GroupOptionsItem;

import java.util.ArrayList;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {
    /**
     * Host contract: groupList() is read on every count and bind, and isClickedMenu decides which
     * menus get an options item under their row.
     */
    public interface Action {
        ArrayList<Group> groupList();
        void onBindCompleted();
        void onMenuClicked(Menu menu);
        boolean isClickedMenu(Menu menu);

        void onOptionClicked(Option option);
    }

    public Action action;

    public GroupAdapter(Action action) {
        this.action = action;
    }

    @Override
    public int getItemCount() {
        // The count is read live, so after the host changes its list it must notify this adapter.
        return action.groupList().size();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raltevik_item_dashboard_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        holder.update(action.groupList().get(position));
        // Fires each time the last position is bound, which RecyclerView may do more than once,
        // for example on scroll or after a data change.
        if (position + 1 == getItemCount()) {
            action.onBindCompleted();
        }
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder implements GroupItemAdapter.Action {
        /**
         * Owned by this holder and reused across binds; the nested adapter reads it through
         * groupItems().
         */
        private ArrayList<GroupItem> groupItems = new ArrayList<>();
        private GroupItemAdapter adapter = new GroupItemAdapter(this);

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            RecyclerView recyclerView = itemView.findViewById(R.id.group_rv);
            recyclerView.setAdapter(adapter);
        }

        public void update(Group group) {
            // Cleared first so a recycled holder drops the previous group's items.
            groupItems.clear();
            groupItems.add(new GroupNameItem(group.getName()));
            System.out.println("Menus: " + group.getMenuList().size());
            System.out.println("Rows: " + (group.getMenuList().size() / 3 + 1));

            // Split the menus into rows of three, each followed by the options of its clicked menus
            int j = 0;
            // Runs at most size/3 + 1 times. With 7 menus it builds rows 0–2, 3–5 and 6, then
            // stops at the short row. With 6 menus it builds two full rows and then makes an empty
            // pass that breaks. With 0 menus only the name item is left.
            for (int i = 0; i < group.getMenuList().size() / 3 + 1; i++) {
                ArrayList<Menu> menus = new ArrayList<>();

                int last = 0;
                // Always visits three indices, so last ends at j + 2 and j advances by exactly
                // three per row.
                for (int k = j; k < j + 3; k++) {
                    if (k < group.getMenuList().size()) menus.add(group.getMenuList().get(k));
                    System.out.println("Last Index: " + k);
                    last = k;
                }
                j = last + 1;
                if (menus.isEmpty()) {
                    break;
                } else groupItems.add(new GroupMenusItem(menus));
                // Options items follow their row in menu order, so two clicked menus in one row
                // add two options items.
                for (Menu menu: menus) {
                    if (action.isClickedMenu(menu)) {
                        groupItems.add(new GroupOptionsItem(menu.getOptionList()));
                    }
                }
                // A row shorter than three can only be the final one.
                if (menus.size() < 3) break;
            }

            adapter.notifyDataSetChanged();
        }

        @Override
        public ArrayList<GroupItem> groupItems() {
            return groupItems;
        }

        /**
         * Only forwards the click; this holder does not rebuild its items, so refreshing after a
         * click is up to the host.
         */
        @Override
        public void onMenuClicked(Menu menu) {
            action.onMenuClicked(menu);
        }

        @Override
        public boolean isMenuClicked(Menu menu) {
            return action.isClickedMenu(menu);
        }

        @Override
        public void onOptionClicked(Option option) {
            action.onOptionClicked(option);
        }

    }
}
