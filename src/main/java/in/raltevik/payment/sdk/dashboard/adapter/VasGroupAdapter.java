/*
 * Shows a list of groups in the same way as GroupAdapter, each row holding a nested
 * GroupItemAdapter, but items come from Action.groupVasList() and no options items are ever built.
 * On bind, the holder fills its nested list with the group's name followed by menu rows of up to
 * three. For each menu the host reports as clicked, it calls Action.menuClicked instead of adding
 * options. User clicks on menus and options from the nested adapters go straight to onMenuClicked
 * and onOptionClicked.
 */
package in.raltevik.payment.sdk.dashboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.raltevik.payment.sdk.R;
import in.raltevik.payment.sdk.dashboard.model.Group;
import in.raltevik.payment.sdk.dashboard.model.Menu;
import in.raltevik.payment.sdk.dashboard.model.Option;
import in.raltevik.payment.sdk.dashboard.view_type.GroupItem;
import in.raltevik.payment.sdk.dashboard.view_type.GroupMenusItem;
import in.raltevik.payment.sdk.dashboard.view_type.GroupNameItem;

import java.util.ArrayList;

public class VasGroupAdapter extends RecyclerView.Adapter<VasGroupAdapter.GroupViewHolder> {
    public Action action;

    public VasGroupAdapter(Action action) {
        this.action = action;
    }

    @Override
    public int getItemCount() {
        return action.groupVasList().size();
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        holder.update(action.groupVasList().get(position));
        // Called every time the last position is bound, which can happen more than once.
        if (position + 1 == getItemCount()) {
            action.onBindCompleted();
        }
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raltevik_item_dashboard_group, parent, false));
    }

    /**
     * onMenuClicked carries taps from the nested lists, while menuClicked is called during binding
     * for each menu that isClickedMenu already marks as clicked.
     */
    public interface Action {
        ArrayList<Group> groupVasList();
        void onBindCompleted();
        void onMenuClicked(Menu menu);
        boolean isClickedMenu(Menu menu);

        void onOptionClicked(Option option);

        void menuClicked(Menu menu);
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder implements GroupItemAdapter.Action {
        private ArrayList<GroupItem> groupItems = new ArrayList<>();
        private GroupItemAdapter adapter = new GroupItemAdapter(this);

        public GroupViewHolder(View view) {
            super(view);
            RecyclerView recyclerView = view.findViewById(R.id.group_rv);
            recyclerView.setAdapter(adapter);
        }

        public void update(Group group) {
            groupItems.clear();
            groupItems.add(new GroupNameItem(group.getName()));
            System.out.println("Menus: " + group.getMenuList().size());
            System.out.println("Rows: " + (group.getMenuList().size() / 3 + 1));

            // Split the menus into rows of three and report the clicked ones
            int j = 0;
            // Same row split as GroupAdapter: 4 menus give row 0–2, then row 3 alone, and that
            // short row stops the loop.
            for (int i = 0; i < group.getMenuList().size() / 3 + 1; i++) {
                ArrayList<Menu> menus = new ArrayList<>();

                int last = 0;
                for (int k = j; k < j + 3; k++) {
                    if (k < group.getMenuList().size()) menus.add(group.getMenuList().get(k));
                    System.out.println("Last Index: " + k);
                    last = k;
                }
                j = last + 1;
                if (menus.isEmpty()) {
                    break;
                } else groupItems.add(new GroupMenusItem(menus));
                // Runs on every bind of this group, so the host can get menuClicked for the same
                // menu many times, in row order.
                for (Menu menu: menus) {
                    if (action.isClickedMenu(menu)) {
                        action.menuClicked(menu);
                    }
                }
                if (menus.size() < 3) break;
            }

            // The nested list holds only the name and menu rows.
            adapter.notifyDataSetChanged();
        }

        @Override
        public ArrayList<GroupItem> groupItems() {
            return groupItems;
        }

        @Override
        public void onMenuClicked(Menu menu) {
            action.onMenuClicked(menu);
        }

        /**
         * Maps the nested adapter's isMenuClicked onto the host's isClickedMenu.
         */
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
