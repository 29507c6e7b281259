/*
 * Builds a panel of bar charts from an XML table of category names, column headers and data rows.
 * The table is read from the cache directory, or from assets when no cached copy exists. bind must
 * run first: it reads chart groups, colours and styles from the JSON layout, loads the table, and
 * builds a column spinner, a summary area and a row spinner. It then adds one legend holder and
 * one chart per group and triggers the row listener for row 0. The package's adapters and
 * listeners read this object's package-private fields and call findNode, so those fields must be
 * filled before any of them runs.
 */
package com.mimerex.components;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;

import com.mimerex.FirstPage;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.xml.XmlElement;
import com.welrivo.utils.xml.XmlLoader;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChartPanel implements AdapterView.OnItemClickListener {

	public ChartPanel(FirstPage page, PageFragment2 pageFragment) {
		this.page = page;
		fragment = pageFragment;
		// textSize starts as the screen width times the font scale; bind later replaces it with
		// the play style's text size.
		screenWidth = FontUtils.getScreenWidth(page);
		textSize = screenWidth * FontUtils.fontScale;
	}

	// Returns the cell of a row for the given column; rows with missing
	// cells give the column number of a cell in its "I" attribute.
	XmlElement findNode(XmlElement node, int column) {
		XmlElement child;
		// A row with exactly categoryNames.length*(columnCount+1) cells counts as complete and is
		// indexed directly; a row of any other size is treated as sparse.
		if (node.children.size() != categoryNames.length
				* (columnCount + 1)) {
			int startIndex;
			// The backward scan starts at the requested column, or at the last cell when the row
			// is shorter than that.
			if (column >= node.children.size()) {
				startIndex = node.children.size() - 1;
			} else {
				startIndex = column;
			}
			for (; startIndex > 0; startIndex--) {
				String columnAttribute = ((XmlElement) node.children
						.elementAt(startIndex)).getAttribute("I");
				if (columnAttribute != null) {
					int nextColumnNumber = CommonUtils.parseInt(
							columnAttribute, 0);
					if (nextColumnNumber <= column) {
						if (startIndex + column - nextColumnNumber >= node.children.size()) {
							return null;
						}
						child = ((XmlElement) node.children
								.elementAt(startIndex + column - nextColumnNumber));
						return child;
					}
				}
			}
			// The loop ends at 0 unless it started below 0, which happens only for a row with no
			// cells; such a row gives null.
			if (startIndex != 0) {
				return null;
			}
			String columnAttribute = ((XmlElement) node.children.elementAt(0))
					.getAttribute("I");
			if (columnAttribute != null) {
				int nextColumnNumber = CommonUtils.parseInt(columnAttribute, 0);
				if (nextColumnNumber > column) {
					return null;
				}
				column -= nextColumnNumber;
				if (column >= node.children.size()) {
					return null;
				}
			}
		}
		// Reached by complete rows and by sparse rows whose first cell settles the index.
		child = ((XmlElement) node.children.elementAt(column));
		return child;
	}

	// Fills the chart of one highlight group with the selected row's values
	// and adds a colour legend entry per category.
	void fillChart(BarChart chart, int groupIndex, LinearLayout legendLayout) {
		legendLayout.removeAllViews();
		// Each group entry is a category index. It selects both the colour in highlightColors and
		// the name in categoryNames, so both arrays must be longer than the largest index used.
		int[] group = highlightGroups[groupIndex];
		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		// Spinner position p maps to dataTree child p+2, because children 0 and 1 hold the
		// category row and the column-header row.
		int rowIndex = rowSpinner.getSelectedItemPosition();
		XmlElement selectedRow = ((XmlElement) dataTree.children
				.elementAt(rowIndex + 2));
		for (int categoryIndex : group) {
			ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
			for (int column = 0; column < columnNames.length; column++) {
				// Each category takes columnNames.length+1 cells, and its values start one cell
				// in. With 3 columns, category 1 column 2 is cell 4*1+2+1=7.
				XmlElement node = findNode(selectedRow,
						(columnNames.length + 1) * categoryIndex + column + 1);
				// Missing or empty cells plot as 0, and 0 is also the fallback given to
				// parseFloat. This keeps one bar per column in every data set.
				if (node != null && node.children.size() > 0) {
					entries.add(new BarEntry(CommonUtils.parseFloat(
							((XmlElement) node.children.elementAt(0)).text,
							0.0F), column));
				} else {
					entries.add(new BarEntry(0.0F, column));
				}
			}
			BarDataSet dataSet = new BarDataSet(entries, "Data Set");
			int color = highlightColors[categoryIndex];
			String categoryName = categoryNames[categoryIndex];
			// Legend rows go into the holder createCharts placed above this group's chart: one row
			// per category, holding the name and a 15 dp colour square.
			LinearLayout legendContainer = chartContainers[groupIndex];
			LinearLayout legendItem = new LinearLayout(page);
			legendItem.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			TextView legendLabel = new TextView(page);
			legendLabel.setText(categoryName);
			legendLabel.setTypeface(labelStyle.getTypeface((Context) page));
			legendLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					labelStyle.textSize * 0.6F);
			legendLabel.setTextColor(labelStyle.textColorValue);
			legendLabel.setSingleLine(true);
			legendItem.addView(legendLabel);
			int markerSize = CommonUtils.dpToPx(15, page);
			LayoutParams params = new LayoutParams(markerSize, markerSize);
			params.leftMargin = markerSize / 2;
			params.rightMargin = params.leftMargin;
			View marker = new View(page);
			marker.setBackgroundColor(color);
			marker.setLayoutParams(params);
			legendItem.addView(marker);
			legendItem.setOrientation(LinearLayout.HORIZONTAL);
			legendContainer.addView(legendItem);
			dataSet.setColor(color);
			dataSet.setDrawValues(true);
			dataSets.add(dataSet);
		}
		// The x labels are the column names in order, matching the x index each BarEntry was given
		// above.
		ArrayList<String> xValues = new ArrayList<String>();
		for (String columnName : columnNames) {
			xValues.add(columnName);
		}
		chart.setDescription("");
		chart.setGridBackgroundColor(0xFFCC0000);
		chart.setBorderColor(0xFFCC0000);
		// Left-axis labels drop their fractional part through IntegerAxisFormatter.
		IntegerAxisFormatter axisFormatter = new IntegerAxisFormatter(this);
		chart.getAxisLeft().setValueFormatter(axisFormatter);
		chart.setMaxVisibleValueCount(columnNames.length);
		chart.setPinchZoom(false);
		chart.setDrawBarShadow(false);
		chart.setDrawGridBackground(false);
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setSpaceBetweenLabels(0);
		xAxis.setDrawGridLines(false);
		chart.getAxisLeft().setDrawGridLines(false);
		chart.getAxisLeft().setTextColor(0x88000000);
		chart.getXAxis().setTextColor(0x88000000);
		chart.getLegend().setTextColor(0x88000000);
		// The right axis stays in place, but its labels are made transparent.
		chart.getAxisRight().setTextColor(Color.TRANSPARENT);
		// Data is set after all styling; invalidate redraws, and animateY then grows the bars over
		// 2500 ms.
		chart.setData(new BarData(xValues, dataSets));
		chart.invalidate();
		chart.animateY(2500);
		// The library's own legend is switched off, since the legend rows built above take its
		// place.
		chart.getLegend().setEnabled(false);
		// Tapping a bar rebuilds the summary area for that bar's column.
		chart.setOnChartValueSelectedListener(valueSelectedListener);
	}

	private void loadData(JSONObject layout) {
		// The head file named in the layout is looked up in the cache directory first; if it is
		// absent there, it is read from assets under the same name.
		String headFileName = ResourceUtils.getStringOr(layout, "head", "");
		String headFilePath = ResourceUtils.getCacheDirectory(page)
				+ headFileName;
		File headFile = new File(headFilePath);
		if (headFile.exists()) {
			dataTree = XmlLoader.parseFile(headFilePath);
		} else {
			dataTree = XmlLoader.parseAsset(headFileName, page.getAssets());
		}
		// Fewer than three children means there is no data row, and the method returns with
		// categoryNames, columnNames and rowTitles still null.
		if (dataTree.children.size() < 3) {
			return;
		}
		// Child 0 holds one node per category, and the first child of each node carries the
		// category name.
		XmlElement nodeCategory = ((XmlElement) dataTree.children.elementAt(0));
		categoryNames = new String[nodeCategory.children.size()];
		for (int i = 0; i < nodeCategory.children.size(); i++) {
			categoryNames[i] = ((XmlElement) ((XmlElement) nodeCategory.children
					.elementAt(i)).children.elementAt(0)).text;
		}
		XmlElement nodeColumn = ((XmlElement) dataTree.children.elementAt(1));
		// Child 1 repeats the column headers once per category, so only the first columnCount
		// headers are kept. For example, 3 categories and 12 header nodes give 4 columns. With no
		// category nodes this division throws ArithmeticException.
		columnCount = nodeColumn.children.size() / nodeCategory.children.size();
		columnNames = new String[columnCount];
		for (int i = 0; i < columnCount; i++) {
			columnNames[i] = ((XmlElement) ((XmlElement) nodeColumn.children
					.elementAt(i)).children.elementAt(0)).text;
		}
		// Row titles come from column 0 of each data row; a missing title cell, or null text,
		// becomes "".
		rowTitles = new String[dataTree.children.size() - 2];
		for (int i = 2; i < dataTree.children.size(); i++) {
			XmlElement node = findNode(
					(XmlElement) dataTree.children.elementAt(i), 0);
			if (node != null
					&& ((XmlElement) node.children.elementAt(0)).text != null) {
				rowTitles[i - 2] = ((XmlElement) node.children.elementAt(0)).text;
			} else {
				rowTitles[i - 2] = "";
			}
		}
	}

	/**
	 * Creates one holder and one chart per highlight group and adds them to rootLayout in pairs,
	 * so each legend holder sits directly above its chart. Index i of charts and of
	 * chartContainers belongs to group i.
	 */
	private void createCharts() {
		charts = new BarChart[highlightGroups.length];
		chartContainers = new LinearLayout[highlightGroups.length];
		for (int i = 0; i < highlightGroups.length; i++) {
			LinearLayout chartHolder = new LinearLayout(page);
			chartHolder.setOrientation(LinearLayout.VERTICAL);
			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.topMargin = CommonUtils.dpToPx(15, page);
			params.gravity = Gravity.RIGHT;
			chartHolder.setLayoutParams(params);
			chartHolder.setGravity(Gravity.RIGHT);
			rootLayout.addView(chartHolder);
			this.chartContainers[i] = chartHolder;
			BarChart chart = new BarChart(page);
			rootLayout.addView(chart);
			params = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			// The chart height comes from FontUtils, not from the chart's content.
			params.height=FontUtils.getChartHeight(page);
			chart.setLayoutParams(params);
			this.charts[i] = chart;
		}
	}

	public final View getView() {
		return rootLayout;
	}

	public final void bind(JSONObject layout, ElementStyle labelStyle) {
		this.labelStyle = labelStyle;
		String key = ResourceUtils.getStringOr(layout, "key", "");
		try {
			// "key" is a JSON array of arrays of category indexes. For example, [[0,1],[2]] gives
			// two charts. A missing or malformed key gives none.
			JSONArray highlights = new JSONArray(key);
			highlightGroups = new int[highlights.length()][];
			for (int i = 0; i < highlights.length(); i++) {
				JSONArray group = highlights.getJSONArray(i);
				int[] values = new int[group.length()];
				for (int j = 0; j < group.length(); j++) {
					values[j] = group.getInt(j);
				}
				this.highlightGroups[i] = values;
			}
		} catch (JSONException e) {
			highlightGroups = new int[0][];
		}
		try {
			// Colours are indexed by category, not by group. When highlightBgColor is missing or
			// unreadable, five fixed colours are used, which covers categories 0 to 4.
			JSONArray colors = layout.getJSONArray("highlightBgColor");
			this.highlightColors = new int[colors.length()];
			for (int i = 0; i < colors.length(); i++) {
				this.highlightColors[i] = CommonUtils.parseColor(colors
						.getString(i));
			}
		} catch (JSONException e) {
			this.highlightColors = new int[] { Color.BLUE, Color.RED,
					Color.GREEN, Color.YELLOW, Color.GRAY };
		}
		// The arrow style supplies the drop-down arrow image that both adapters draw; the play
		// style drives the spinner and summary text.
		arrowStyle = StyleManager.getInstance(page).getStyle(
				ResourceUtils.getStringOr(layout, "arrowStyle", ""));
		this.playStyle = StyleManager.getInstance(page).getStyle(
				ResourceUtils.getStringOr(layout, "playstyle", ""));
		// Replaces the width-based size set in the constructor.
		textSize = this.playStyle.textSize;
		rootLayout = new LinearLayout(page);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		// Data must be loaded before the adapters are built, because they are given columnNames
		// and rowTitles.
		loadData(layout);
		choiceSpinner = new Spinner(page, null, 0, 0);
		((Spinner) choiceSpinner).setClickable(true);
		((Spinner) choiceSpinner).setEnabled(true);
		fragment.applyTextStyle(0, 0, ((Spinner) choiceSpinner),
				this.playStyle, null);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = CommonUtils.dpToPx(5, page);
		params.bottomMargin = params.topMargin;
		params.leftMargin = params.topMargin;
		params.rightMargin = params.topMargin;
		choiceSpinner.setLayoutParams(params);
		ArrayAdapter<String> adapter = new ChoiceAdapter(this, page, columnNames);
		choiceSpinner.setAdapter(adapter);
		choiceSpinner.setOnItemSelectedListener(spinnerSelectedListener);
		rootLayout.addView(choiceSpinner);
		// The summary area sits between the two spinners and is refilled by the column-spinner and
		// bar-selection listeners.
		summaryLayout = new LinearLayout(page);
		summaryLayout.setOrientation(LinearLayout.VERTICAL);
		params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		summaryLayout.setLayoutParams(params);
		params.gravity = Gravity.RIGHT;
		summaryLayout.setGravity(Gravity.RIGHT);
		rootLayout.addView(summaryLayout);
		this.rowSpinner = new Spinner(page, null, 0, 0);
		this.rowSpinner.setClickable(true);
		this.rowSpinner.setEnabled(true);
		fragment.applyTextStyle(0, 0, this.rowSpinner,
				this.playStyle, null);
		params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.topMargin = CommonUtils.dpToPx(5, page);
		params.bottomMargin = params.topMargin;
		params.leftMargin = params.topMargin;
		params.rightMargin = params.topMargin;
		this.rowSpinner.setLayoutParams(params);
		adapter = new RowAdapter(this, page, rowTitles);
		this.rowSpinner.setAdapter(adapter);
		this.rowSpinner.setOnItemSelectedListener(this.rowSelectedListener);
		rootLayout.addView(rowSpinner);
		// Charts are created after the spinners so that they follow the spinners in rootLayout.
		createCharts();
		// Calls the row listener as if row 0 were picked, with a null parent and a null view, so
		// the first state is built without user input. Spinners, holders and charts all exist by
		// this point.
		this.rowSelectedListener.onItemSelected(null, null, 0, 0L);
	}

	/**
	 * Parsed table: child 0 holds the category names, child 1 the column headers, and children
	 * from 2 on the data rows.
	 */
	XmlElement dataTree;

	String[] categoryNames = null;
	String[] columnNames = null;
	String[] rowTitles = null;
	private LinearLayout rootLayout;
	private int columnCount;
	LinearLayout[] chartContainers;
	BarChart[] charts;
	Spinner rowSpinner;
	private Spinner choiceSpinner;
	FirstPage page;
	ElementStyle arrowStyle;
	ElementStyle playStyle;
	ElementStyle labelStyle;
	/**
	 * Groups of category indexes; each group gets one chart.
	 */
	int[][] highlightGroups = null;
	/**
	 * One colour per category index.
	 */
	int[] highlightColors = null;
	LinearLayout summaryLayout;
	public float screenWidth;
	public float textSize;
	private PageFragment2 fragment;

	OnChartValueSelectedListener valueSelectedListener = new ValueSelectedListener(
			this);

	private AdapterView.OnItemSelectedListener spinnerSelectedListener = new SpinnerItemListener(
			this);

	private AdapterView.OnItemSelectedListener rowSelectedListener = new RowSelectedListener(this);

	/**
	 * Clicks are ignored; selection is handled by the item-selected listeners.
	 */
	@Override
	public final void onItemClick(AdapterView listview, View view, int i, long id) {
	}

}
