/*
 * Wraps one MBAccount as a draggable row showing its account type icon, formatted title and
 * formatted number. getDragViewId and getLayoutId give DragItem the drag handle id and the row
 * layout. toDragItems converts a whole account list into such rows.
 */
package by.st.bmobile.items.accounts;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quavavel.MBAccount;

import butterknife.BindView;

import by.st.vtb.business.R;

import app.core.DragItem;
import app.core.DraggableItem;

import java.util.ArrayList;
import java.util.List;

public class AccountDragItem extends DragItem {

    @BindView(R.id.ida_icon) public ImageView ivIcon;
    @BindView(R.id.ida_account_name) public TextView tvName;
    @BindView(R.id.ida_account_number) public TextView tvNumber;

    public MBAccount account;

    public AccountDragItem(MBAccount account){
        this.account = account;
    }

    @Override public int getDragViewId() {
        return R.id.ida_drag_view;
    }

    @Override public int getLayoutId() {
        return R.layout.item_drag_account;
    }

    /**
     * Relies on the three view fields being bound beforehand, because unlike AccountItem.bind it
     * does not call ButterKnife.bind itself.
     */
    @Override public void bind(Context context, View itemView) {
        ivIcon.setImageResource(account.getAccountType().getIconId());
        tvName.setText(account.getFormattedTitle());
        tvNumber.setText(account.getFormattedNumber());
    }

    /**
     * A null list yields an empty, non-null list, and the accounts keep their given order with
     * duplicates kept.
     */
    @NonNull public static List<DraggableItem> toDragItems(@Nullable List<MBAccount> list){
        final List<DraggableItem> items = new ArrayList<>();
        if(list != null){
            for(MBAccount mbAccount : list){
                items.add(new AccountDragItem(mbAccount));
            }
        }
        return items;
    }

    public MBAccount getAccount() {
        return account;
    }
}
