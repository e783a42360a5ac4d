/*
 * Turns a list of password names into rows for PwListActivity, each with a name label and a delete
 * icon. Tapping a row puts its name into SavedPwDetailsActivity.pwname and starts that screen.
 * Tapping the icon asks for confirmation, deletes the entry through Storage and restarts
 * PwListActivity. Each getView call inflates a new row and ignores convertView.
 */
package com.bradator.manager.Utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradator.manager.Activities.PwListActivity;
import com.bradator.manager.Activities.SavedPwDetailsActivity;
import com.bradator.manager.R;

import java.util.List;

/**
 * Prepare custom list items for passwords.
 */
public class CustomAdapter extends BaseAdapter
{

	Context context;

	List<String> pwNames;

	/**
	 * Static and replaced by every new adapter, so all instances share the inflater of the last
	 * activity that created one.
	 */
	private static LayoutInflater inflater = null;

	Activity activity;

	public CustomAdapter(PwListActivity listActivity, List<String> pwNameList)
	{
		pwNames = pwNameList;

		context = listActivity;
		activity = listActivity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount()
	{
		return pwNames.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position rather than the name, so callers must index pwNames to get the
		// entry.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public class Holder
	{
		TextView tv;

		ImageView img;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final Holder holder = new Holder();

		View rowView;
		// With a null parent, the layout params on the row's XML root are not applied against the
		// list.
		rowView = inflater.inflate(R.layout.listview_item, null);

		holder.tv = (TextView) rowView.findViewById(R.id.textView1);

		holder.img = (ImageView) rowView.findViewById(R.id.imageView1);

		holder.tv.setText(pwNames.get(position));

		rowView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Reads the name back from the label, which holds pwNames.get(position) as set
				// above.
				SavedPwDetailsActivity.pwname = holder.tv.getText().toString();
				context.startActivity(new Intent(context, SavedPwDetailsActivity.class));
				activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			}
		});

		holder.img.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				// initialize
				builder.setMessage("Are you sure you want to delete this password?");
				builder.setTitle("Delete '" + holder.tv.getText().toString() + "'?");
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
				{
					@Override
						public void onClick(DialogInterface dialog, int which)
						{
							Storage.deletePassword(holder.tv.getText().toString(), context);
							Toast.makeText(context, "Password deleted", Toast.LENGTH_SHORT).show();
							// The deleted row disappears because the list activity restarts; this
							// adapter's own list is left unchanged.
							context.startActivity(new Intent(context, PwListActivity.class));
							activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
						}
					});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						return;
					}
				});
				builder.show();

			}
		});

		holder.img.setImageResource(R.drawable.delete);


		return rowView;
	}

}
