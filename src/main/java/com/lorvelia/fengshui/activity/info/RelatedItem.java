/*
 * Renders a related-article link in an info list as a title row that opens that article when
 * tapped; the click listener is made once per item and reads the entity back through getRelated().
 */
package com.lorvelia.fengshui.activity.info;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.fengshui.adapter.ListItem;
import com.lorvelia.fengshui.network.entity.TRelatedEntity;

import to8to.feng_shui.ctivity.R;

public class RelatedItem implements ListItem {
    private View.OnClickListener clickListener = new RelatedClickListener(this);
    private TRelatedEntity related;

    public RelatedItem(TRelatedEntity related) {
        this.related = related;
    }

    @Override
    public int getViewType() {
        // 1 keeps related rows apart from content rows, which return 0.
        return 1; //RELATED
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.home_info_related_view, null);
    }

    @Override
    public void bindView(View itemView) {
        RelatedViewHolder holder = (RelatedViewHolder) itemView.getTag();
        if (holder == null) {
            holder = new RelatedViewHolder();
            holder.titleText = (TextView) itemView.findViewById(R.id.txt_title);
            itemView.setTag(holder);
        }
        holder.titleText.setText(related.getTitle());

        // The listener is set on every bind, because a reused row view would otherwise keep the
        // listener of the item it showed before.
        itemView.setOnClickListener(clickListener);
    }

    static class RelatedViewHolder {
        private TextView titleText;

    }


    public TRelatedEntity getRelated() {
        return related;
    }
}
