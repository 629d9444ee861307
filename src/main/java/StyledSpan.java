// A piece of text with a style code and its offsets and line.

public class StyledSpan implements BridgeConstants2,BridgeStrings {
	
	/**
	 * A run of text with its style code and its start offset, end offset and line index.
	 */
	public int styleCode;
	public String text;
	public int startOffset;
	public int endOffset;
	public int lineIndex;
	
	public StyledSpan(int style,String text,int start,int end,int line) {
		styleCode=style;
		this.text=text;
		startOffset=start;
		endOffset=end;
		lineIndex = line;
	}
}
