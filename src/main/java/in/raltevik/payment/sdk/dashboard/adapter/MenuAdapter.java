/*
 * Shows one row of menus, each cell with an icon, a name and a background that marks whether the
 * host reports it as clicked. Menus and clicked state are read live through Action. A tap on a
 * cell hands the menu last bound to it to Action.onMenuClicked.
 */
package in.raltevik.payment.sdk.dashboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.raltevik.payment.sdk.R;
import in.raltevik.payment.sdk.dashboard.model.Menu;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    public interface Action {
        ArrayList<Menu> getMenuList();
        void onMenuClicked(Menu menu);
        boolean isMenuClicked(Menu menu);
    }

    private Action action;

    public MenuAdapter(Action action) {
        this.action = action;
    }

    @Override
    public int getItemCount() {
        return action.getMenuList().size();
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raltevik_item_dashboard_menu, parent, false), action);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        holder.update(action.getMenuList().get(position));
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set by update; stays null until the holder is first bound.
         */
        private Menu menu;

        public MenuViewHolder(@NonNull View itemView, Action action) {
            super(itemView);
            // The listener is set once per holder and reads the menu field at tap time, so after
            // recycling it reports the newly bound menu.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onMenuClicked(menu);
                }
            });

        }

        public void update(Menu menu) {
            this.menu = menu;
            ImageView imageView = itemView.findViewById(R.id.icon);
            imageView.setImageResource(menu.getImageResId());

            TextView textView = itemView.findViewById(R.id.text);
            textView.setText(menu.getName());

            // Blue for a clicked menu, white otherwise. The state is read only at bind time, so
            // the highlight changes only after the row is rebound.
            itemView.setBackgroundResource(MenuAdapter.this.action.isMenuClicked(menu) ? R.drawable.curve_background_blue_20 : R.drawable.curve_background_white_20);
        }
    }
}
