/*
 * Builds list rows for user records, each row bound to one HashMap that supplies name, province,
 * address and phone texts and a selection flag. Ticking a row's box writes the new state into that
 * map and into the entry at the same position in Global.listUserInfo, which keeps the two in step.
 */
package cn.evlavia.fertilizationrecommendation.Manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.evlavia.fertilizationrecommendation.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * getView is overridden without calling super, so the from/to mapping passed to the constructor
 * binds nothing; SimpleAdapter still supplies getItem over the data list.
 */
public  class MyUserAdapter extends SimpleAdapter {
    /**
     * Used to inflate new rows; it is the same context given to the superclass.
     */
    Context context;
    public MyUserAdapter(Context context, ArrayList<HashMap<String, Object>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.context=context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each map must hold non-null values under ItemName, ItemProvince, ItemAddress and
        // ItemPhone and a Boolean under IsSelect. Otherwise the toString calls or the boolean
        // unboxing below throw NullPointerException.
        final HashMap<String, Object> theMap = (HashMap<String, Object>) getItem(position);
        // A row is tagged with the map it shows. Only a row of the same map is updated in place; a
        // row handed back for another map is replaced, so its texts and listener are never stale.
        if (convertView != null && convertView.getTag() == theMap) {
            // On a reused row the listener from its first binding is still attached, so this
            // setChecked fires it and writes the same value back to the map and the list.
            CheckBox checkBox=(CheckBox)convertView.findViewById(R.id.item_select);
            checkBox.setChecked(((boolean)theMap.get("IsSelect")));
        }
        if (convertView == null || convertView.getTag() != theMap) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_check, null);
            convertView.setTag(theMap);
            TextView item_name = (TextView) convertView.findViewById(R.id.item_name);
            item_name.setText(theMap.get("ItemName").toString());
            TextView item_Province = (TextView)convertView.findViewById(R.id.item_Province);
            item_Province.setText(theMap.get("ItemProvince").toString());
            TextView item_address = (TextView) convertView.findViewById(R.id.item_address);
            item_address.setText(theMap.get("ItemAddress").toString());
            TextView item_phone= (TextView) convertView.findViewById(R.id.item_phone);
            item_phone.setText(theMap.get("ItemPhone").toString());

            CheckBox checkBox=(CheckBox)convertView.findViewById(R.id.item_select);
            checkBox.setChecked(((boolean)theMap.get("IsSelect")));
            // Attached after the first setChecked, so filling a fresh row does not fire it. It
            // captures this row's position: ticking row 2 sets IsSelect in its map and calls
            // setIsSelect on Global.listUserInfo.get(2).
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    theMap.put("IsSelect",isChecked);
                    Global.listUserInfo.get(position).setIsSelect(isChecked);
                }
            });

        }
        return convertView;
    }
}
