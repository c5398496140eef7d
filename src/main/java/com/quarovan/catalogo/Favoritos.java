/*
 * Shows the client's saved favourites in a grid and lets the user sort them or empty the whole
 * list through custom dialogs. onCreate reads the client name from the local database, sets up the
 * title and text views, and starts FavoritosLoadTask with this activity. The store, grid and
 * adapter fields are read here, but this class never assigns them, so they must be filled before
 * the sort, delete or counter code runs. The dialog helpers and the sort methods hand this
 * activity to listener objects, which act back on it through the shared dialog and sortOrder
 * fields.
 */
package com.quarovan.catalogo;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarovan.catalogo.data.FavoritesRepository;
import com.quarovan.catalogo.db.DatabaseManager;
import com.quarovan.catalogo.help.ConnectionChecker;

public class Favoritos extends ActionBarActivity {

	/**
	 * Read by the menu handlers, the sort methods and the view updaters. It is not assigned in
	 * this class, so it must be set before any of them run.
	 */
	FavoritesRepository favoritesStore;

	ConnectionChecker helpManager;
	
	/**
	 * Kept so that onDestroy can cancel the load if it is still running when the activity goes
	 * away.
	 */
	AsyncTask loadTask;

	FavoritosAdapter adapter;
	GridView gridView;
	TextView emptyView,titleView,counterView;

	Menu optionsMenu;
	String clientName;
	Dialog dialog;
	Typeface typeface;
	/**
	 * Direction flag passed to the store's sort calls. It is flipped between 0 and 1 after every
	 * sort that takes effect, and both sort methods share it.
	 */
	int sortOrder = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(getClass().getName(), "[onCreate]");

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_listaproductos);

		// Obtenemos el nombre del cliente
		DatabaseManager dbMng = new DatabaseManager(getApplicationContext());
		dbMng.open();

		// Every row is read in turn, so clientName ends up with column 1 of the last row. If there
		// are no rows or the cursor is null, it stays null.
		Cursor cursor = dbMng.query("clientes", new String[0]);

		if (cursor != null) {
			if (cursor.moveToFirst()) 
				do {
					clientName = cursor.getString(1);
				} while (cursor.moveToNext());
			// The cursor is closed before dbMng.close(), so that the manager is not closed while
			// the cursor is still open.
			cursor.close();
		}

		dbMng.close();

		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(null);
		actionBar.setIcon(R.drawable.ic_launcher);
		actionBar.setDisplayHomeAsUpEnabled(true);

		emptyView = (TextView) this.findViewById(R.id.list_empty);

		titleView = (TextView) this.findViewById(R.id.tit_activity);
		typeface = Typeface.createFromAsset(getResources().getAssets(), "SeymourOne-Regular.ttf");
		titleView.setTypeface(typeface);
		titleView.setText(getResources().getString(R.string.deseos));
		
		counterView = (TextView) this.findViewById(R.id.counter);

		// The views it may need are all found above, so this call must stay at the end of
		// onCreate.
		loadTask = new FavoritosLoadTask(this, (byte) 0).execute();

	}

	@Override
	protected void onRestart () {
		super.onRestart();
		Log.d(getClass().getName(), "[onRestart]");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Log.d(getClass().getName(), "[onCreateOptionsMenu]");

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		// The shared main menu is inflated, then each item is shown or hidden for this screen.
		// Here only sort and delete stay visible.
		this.optionsMenu = menu;

		MenuItem searchItem = menu.findItem(R.id.action_search);
		MenuItem cartItem = menu.findItem(R.id.action_cesta);
		MenuItem sortItem = menu.findItem(R.id.action_order);
		MenuItem delItem = menu.findItem(R.id.action_delete);
		MenuItem descrItem = menu.findItem(R.id.action_pedido);
		MenuItem helpItem = menu.findItem(R.id.action_fin_pedido);
		MenuItem compartirItem = menu.findItem(R.id.action_compartir);

		searchItem.setVisible(false);
		delItem.setVisible(true);
		descrItem.setVisible(false);
		sortItem.setVisible(true);
		helpItem.setVisible(false);
		cartItem.setVisible(false);
		compartirItem.setVisible(false);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		Log.d(getClass().getName(), "[onPrepareOptionsMenu]");

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retorno;

		switch (item.getItemId()) {

		case android.R.id.home:
			// app icon in action bar clicked; go home
			this.finish();
			retorno = true;	
			break;

		case R.id.action_order:
			// The sort dialog is offered only when the list is not empty. An empty list gets a
			// toast instead.
			if (favoritesStore.size() != 0) {
				dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_order_dialog);
				TextView dialog_label = (TextView) dialog.findViewById(R.id.text);
				dialog_label.setTypeface(typeface);
				dialog_label.setText(R.string.dialog_order);
				Button dialog_precio = (Button) dialog
						.findViewById(R.id.Button_precio);
				// Each button gets a listener built with this activity, so the listener can reach
				// the dialog field and the sort methods.
				dialog_precio.setOnClickListener(new FavoritosPriceSortListener(this));
				Button dialog_nombre = (Button) dialog
						.findViewById(R.id.Button_nombre);
				dialog_nombre.setOnClickListener(new FavoritosNameSortListener(this));
				// ColorDrawable(0) is fully transparent, so only the custom layout's own shapes
				// show around the dialog.
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				dialog.show();
			} else {
				showToast("Lista vacia.");
			}
			retorno = true;
			break;

		case R.id.action_delete:
			// As with sorting, the confirm-empty dialog needs at least one favourite. The yes and
			// no buttons get listeners holding this activity.
			if (favoritesStore.size() != 0) {
				dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_dialog);
				TextView dialog_label = (TextView) dialog.findViewById(R.id.text);
				dialog_label.setTypeface(typeface);
				dialog_label.setText(R.string.dialog_borrar_fav);
				Button dialog_si = (Button) dialog
						.findViewById(R.id.Button_si);
				dialog_si.setOnClickListener(new FavoritosEmptyListener(this));
				Button dialog_no = (Button) dialog
						.findViewById(R.id.Button_no);
				dialog_no.setOnClickListener(new FavoritosCancelListener(this));
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				dialog.show();
			} else {
				showToast("Lista vacia.");
			}
			retorno = true;
			break;

		case R.id.action_search:
			retorno = true;
			break;
		default:
			retorno = super.onOptionsItemSelected(item);
			break;
		}

		return retorno;
	}

	@Override
	public void onDestroy() {
		Log.d(getClass().getName(), "[onDestroy]");

		super.onDestroy();

		// cancel(true) also interrupts the task's background thread if it is running.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	public final void applyPriceSort() {
		// With 0 or 1 items there is nothing to reorder. In that case sortOrder is not flipped
		// either, so the next sort keeps the same direction.
		if (favoritesStore.size() > 1) {
			favoritesStore.sortByPrice(sortOrder);
			// The adapter is set on the grid again before notifyDataSetChanged, which redraws the
			// grid from the first position in the new order.
			gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// Toggling after each sort means repeated taps alternate the direction, e.g. 0 then 1
			// then 0.
			if (sortOrder == 0) sortOrder = 1; else sortOrder = 0;
		}
	}

	public final void applyNameSort() {
		// Same as applyPriceSort, but it sorts by name. Because both methods share sortOrder, mixing
		// them alternates the direction across the two keys.
		if (favoritesStore.size() > 1) {
			favoritesStore.sortByName(sortOrder);
			gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			if (sortOrder == 0) sortOrder = 1; else sortOrder = 0;
		}
	}

	final void showToast(String text) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.show();
	}

	// Dialogo de confirmacion para borrar el favorito de la posicion indicada
	static Dialog showDeleteFavoriteDialog(Favoritos favoritos, int position) {
		// Builds the per-item delete confirmation and keeps it in the activity's dialog field,
		// where the listeners can find it and dismiss it. The position is handed to
		// FavoritosRemoveItemListener, which uses it for the delete.
		favoritos.dialog = new Dialog(favoritos);
		favoritos.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		favoritos.dialog.setContentView(R.layout.custom_dialog);
		TextView dialog_label = (TextView) favoritos.dialog.findViewById(R.id.text);
		dialog_label.setTypeface(favoritos.typeface);
		dialog_label.setText(R.string.dialog_delete_fav);
		Button dialog_si = (Button) favoritos.dialog
				.findViewById(R.id.Button_si);
		dialog_si.setOnClickListener(new FavoritosRemoveItemListener(favoritos, position));
		Button dialog_no = (Button) favoritos.dialog
				.findViewById(R.id.Button_no);
		dialog_no.setOnClickListener(new FavoritosDeleteItemCancelListener(favoritos));
		favoritos.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		favoritos.dialog.show();
		return favoritos.dialog;
	}
	
	public final void updateEmptyView() {		
		emptyView.setTypeface(typeface);
		// The empty view is cleared when there are favourites, and shows the fav_vacia text when
		// there are none.
		if (favoritesStore.size() != 0) {
			emptyView.setText("");
		} else {

			emptyView.setText(getResources().getString(R.string.fav_vacia));					
		}
	}
	
	public final void updateCounter() {
		// The count is passed as a string into the count_elems format, so 3 favourites fill the
		// placeholder with "3".
		String count = String.format(getString(R.string.count_elems), String.valueOf(favoritesStore.size()));
		counterView.setText(count);
	}

	// Dialogo que avisa de la falta de conexion
	static Dialog showConnectDialog(Favoritos favoritos) {
		// Builds and shows the no-connection notice with a single connect button. It stores the
		// dialog in the activity and also returns it.
		favoritos.dialog = new Dialog(favoritos);
		favoritos.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		favoritos.dialog.setContentView(R.layout.custom_connect_dialog);
		TextView dialog_label = (TextView) favoritos.dialog.findViewById(R.id.text);
		dialog_label.setTypeface(favoritos.typeface);
		dialog_label.setText(R.string.dialog_connect);
		Button dialog_connect = (Button) favoritos.dialog
				.findViewById(R.id.Button_connect);
		dialog_connect.setOnClickListener(new FavoritosReloadListener(favoritos));
		favoritos.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		favoritos.dialog.show();
		return favoritos.dialog;
	}
}
