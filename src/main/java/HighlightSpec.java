/*
 * Holds one highlight target, in one of four kinds chosen by the constructor: a label with a
 * swapped color, a component with a lowered bevel border, text with a bidding panel, or a styled
 * button with the highlight color. Only that kind's fields are set.
 */
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

public class HighlightSpec implements OrdinalConstants {
	public int kind;
	public JLabel label;
	public Color color;
	public JComponent component;
	public Border border;
	public String text;
	public BiddingControlPanel action;
	public boolean usesText;
	public StyledButton listener;
	public Color highlightColor;
	
	public HighlightSpec (JLabel label) {
		this.label = label;
		kind = 1;
		// Compares colors by reference and picks the other one, so any foreground other than
		// labelColor gets labelColor.
		if (label.getForeground () == Colors.labelColor) {
			color = Colors.altLabelColor; }
		else {
			color = Colors.labelColor; }}
	
	public HighlightSpec (JComponent component) {
		this.component = component;
		kind = 2;
		border = new SoftBevelBorder (SoftBevelBorder.LOWERED,
				Colors.bevelLight, Colors.highlight); }
	
	public HighlightSpec (String text, BiddingControlPanel action) {
		this.text = text;
		this.action = action;
		kind = 3;
		usesText = true; }
	
	public HighlightSpec (StyledButton listener) {
		this.listener = listener;
		kind = 4;
		highlightColor = Colors.highlight; }}
