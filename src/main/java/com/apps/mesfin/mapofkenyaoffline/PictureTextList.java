/*
 * Builds each list row from parallel arrays indexed by position: getView inflates list_single,
 * takes the picture from imageId, the title from web and the description from web2, and on a tap
 * starts an ACTION_VIEW intent on the web1 string at the same index. The superclass counts rows
 * from web, so imageId, web1 and web2 must be at least as long as web or a row throws
 * ArrayIndexOutOfBoundsException.
 */
package com.apps.mesfin.mapofkenyaoffline;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

// the rows of the other apps list: picture, name and description; a tapped row opens its address
public class PictureTextList extends ArrayAdapter<String> {

    private final Activity context;
    /**
     * Row titles; also the list the superclass counts rows from.
     */
    private final String[] web;
    /**
     * Strings parsed as URIs when their row is tapped; never displayed.
     */
    private final String[] web1;
    private final String[] web2;
    private final Integer[] imageId;

    public PictureTextList(Activity context, String[] web, String[] web1, String[] web2, Integer[] imageId) {
        super(context, R.layout.list_single, web);
        this.context = context;
        this.web = web;
        this.web1 = web1;
        this.web2 = web2;
        this.imageId = imageId;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call; the recycled view passed in is not reused.
        View rowView = inflater.inflate(R.layout.list_single, parent, false);
        ((ImageView) rowView.findViewById(R.id.img)).setImageResource(imageId[position]);
        ((TextView) rowView.findViewById(R.id.txt)).setText(web[position]);
        ((TextView) rowView.findViewById(R.id.txt2)).setText(web2[position]);
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the final position, so each row opens its own web1 entry.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web1[position])));
            }
        });
        return rowView;
    }
}
