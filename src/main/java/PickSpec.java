/*
 * Holds the parameters of one pick action: a kind code from the PICK_ constants plus whichever of
 * the context, view, panel and object references that kind uses. Each constructor fills one
 * combination of fields and leaves the rest at null, 0 or false, so a reader must know from kind
 * which fields are meaningful. No logic runs here; the fields are public and can be changed after
 * construction.
 */
import java.util.Vector;

public class PickSpec
{
   /**
    * The codes run without gaps from 0 to 23 and index pickNames, so a new kind needs its name
    * added at the matching position.
    */
   public static final int PICK_NAME   = 0;
   public static final int PICK_FILE   = 1;
   public static final int PICK_DESC   = 2;
   public static final int PICK_VERS   = 3;
   public static final int PICK_SYST   = 4;
   public static final int PICK_DEL    = 5;
   public static final int PICK_CMNT   = 6;
   public static final int PICK_GRUP   = 7;
   public static final int PICK_MCRO   = 8;
   public static final int PICK_NONA   = 9;
   public static final int PICK_CNTR   = 10;
   public static final int PICK_PTRN   = 11;
   public static final int PICK_CLIP   = 12;
   public static final int PICK_SRCH   = 13;
   public static final int PICK_CNFG   = 14;
   public static final int PICK_VIEW   = 15;
   public static final int PICK_DEAL   = 16;
   public static final int PICK_DFNM   = 17;
   public static final int PICK_SESS   = 18;
   public static final int PICK_DFCMNT = 19;
   public static final int PICK_NETWRK = 20;
   public static final int PICK_SVAR   = 21;
   public static final int PICK_ATTR   = 22;
   public static final int PICK_BOOL   = 23;
   
   /**
    * 24 entries in the same order as the codes, e.g. pickNames[PICK_DEL] is "iPickDel" and
    * pickNames[PICK_BOOL] is "iPickBool".
    */
   public static final String[] pickNames = new String[] { "iPickName",
         "iPickFile", "iPickDesc", "iPickVers", "iPickSyst", "iPickDel", "iPickCmnt", "iPickGrup",
         "iPickMcro", "iPickNona", "iPickCntr", "iPickPtrn", "iPickClip", "iPickSrch", "iPickCnfg",
         "iPickView", "iPickDeal", "iPickDfnm", "iPickSess", "iPickDfcmnt", "iPickNetWrk",
         "iPickSvar", "iPickAttr", "iPickBool" };

   /**
    * Not checked by any constructor; a value outside 0 to 23 would fail as a pickNames index.
    */
   public int kind;      // PICK_NAME through PICK_BOOL
   public Ruleset context;
   public ViewTask view;
   public BidderBase panel;
   public ExpressionNode filter;
   public Assessment choice;
   public RuleGroup option;
   public ChoiceSelection control;
   /**
    * Filled by the constructor taking a Comment, under this name rather than a field named for
    * comments.
    */
   public Comment setting;
   public UnplayedHolding node;
   public TextBlock call;
   public BridgeDeal cell;
   public DealSessionList tree;
   public DealSpec pattern;
   public String label, tip;
   public boolean checked;
   /**
    * Defaults to 0 when a constructor does not set it, which cannot be told apart from a real
    * index 0.
    */
   public int index;
   /**
    * Holds the caller's Vector itself, so later changes to that Vector show through here.
    */
   public Vector<String> names;
   
   /**
    * Base form: kind with context, view and panel; every other field keeps its default.
    */
   public PickSpec(
         int arg_kind, Ruleset arg_context, ViewTask arg_view, BidderBase arg_panel)
   {
      kind = arg_kind;
      context = arg_context;
      view = arg_view;
      panel = arg_panel;
   }
   
   public PickSpec(
         int arg_kind, Ruleset arg_context, ViewTask arg_view, BidderBase arg_panel,
         String arg_label)
   {
      kind = arg_kind;
      context = arg_context;
      view = arg_view;
      panel = arg_panel;
      label = arg_label;
   }
   
   /**
    * The Comment argument is stored in setting and the flag in checked.
    */
   public PickSpec(
         int arg_kind, Ruleset arg_context, ViewTask arg_view, BidderBase arg_panel,
         ExpressionNode arg_filter, Comment arg_comment, boolean arg_checked)
   {
      kind = arg_kind;
      context = arg_context;
      view = arg_view;
      panel = arg_panel;
      filter = arg_filter;
      setting = arg_comment;
      checked = arg_checked;
   }

   /**
    * Stores the RuleGroup in option, together with its checked flag.
    */
   public PickSpec(
         int arg_kind, Ruleset arg_context, ViewTask arg_view, BidderBase arg_panel,
         RuleGroup arg_group, boolean arg_checked)
   {
      kind = arg_kind;
      context = arg_context;
      view = arg_view;
      panel = arg_panel;
      option = arg_group;
      checked = arg_checked;
   }

   /**
    * Same as the next constructor except that it also sets checked.
    */
   public PickSpec(
         int arg_kind, Ruleset arg_context, ViewTask arg_view, BidderBase arg_panel,
         Assessment arg_choice, boolean arg_checked)
   {
      kind = arg_kind;
      context = arg_context;
      view = arg_view;
      panel = arg_panel;
      choice = arg_choice;
      checked = arg_checked;
   }

   public PickSpec(
         int arg_kind, Ruleset arg_context, ViewTask arg_view, BidderBase arg_panel,
         Assessment arg_choice)
   {
      kind = arg_kind;
      context = arg_context;
      view = arg_view;
      panel = arg_panel;
      choice = arg_choice;
   }

   /**
    * Leaves view and panel null; only context, node and call are set besides kind.
    */
   public PickSpec(
        int arg_kind, Ruleset arg_context, UnplayedHolding arg_node, TextBlock arg_call)
  {
     kind = arg_kind;
     context = arg_context;
     node = arg_node;
     call = arg_call;
  }

   public PickSpec(
        int arg_kind, Ruleset arg_context, ViewTask arg_view, BidderBase arg_panel,
        ExpressionNode arg_filter)
  {
     kind = arg_kind;
     context = arg_context;
     view = arg_view;
     panel = arg_panel;
     filter = arg_filter;
  }

   /**
    * Stores the ChoiceSelection in control, alongside index and label.
    */
   public PickSpec(
        int arg_kind, Ruleset arg_context, ViewTask arg_view, BidderBase arg_panel,
        ChoiceSelection arg_control, int arg_index, String arg_label)
  {
     kind = arg_kind;
     context = arg_context;
     view = arg_view;
     panel = arg_panel;
     control = arg_control;
     index = arg_index;
     label = arg_label;
  }
   
   /**
    * The parameter named label hides the field, so this.label is needed; a plain label = label
    * would leave the field null.
    */
   public PickSpec(
         int arg_kind, Ruleset arg_context, ViewTask arg_view, BidderBase arg_panel, int arg_index,
         String label, String arg_tip)
   {
      kind = arg_kind;
      context = arg_context;
      view = arg_view;
      panel = arg_panel;
      index = arg_index;
      this.label = label;
      tip = arg_tip;
   }
   
   public PickSpec(
         int arg_kind, Ruleset arg_context, ViewTask arg_view, BidderBase arg_panel,
         int arg_index, String label)
   {
      kind = arg_kind;
      context = arg_context;
      view = arg_view;
      panel = arg_panel;
      index = arg_index;
      this.label = label;
   }
   
   /**
    * This and every later constructor leave context null.
    */
   public PickSpec(int arg_kind, ViewTask arg_view, BidderBase arg_panel, int arg_index)
   {
      kind = arg_kind;
      view = arg_view;
      panel = arg_panel;
      index = arg_index;
   }
   
   public PickSpec(int arg_kind, ViewTask arg_view, BidderBase arg_panel, int arg_index,
         String arg_label)
   {
      kind = arg_kind;
      view = arg_view;
      panel = arg_panel;
      index = arg_index;
      label = arg_label;
   }
   
   public PickSpec(int arg_kind, ViewTask arg_view, BidderBase arg_panel,
         Vector<String> arg_names, boolean arg_checked)
   {
      kind = arg_kind;
      view = arg_view;
      panel = arg_panel;
      names = arg_names;
      checked = arg_checked;
   }
   
   /**
    * The two tree constructors differ in what they store beside the DealSessionList: a DealSpec in
    * pattern here, a BridgeDeal in cell in the next one.
    */
   public PickSpec(int arg_kind, ViewTask arg_view, BidderBase arg_panel, DealSessionList arg_tree,
         DealSpec arg_pattern, int arg_index)
   {
      kind = arg_kind;
      view = arg_view;
      panel = arg_panel;
      tree = arg_tree;
      pattern = arg_pattern;
      index = arg_index;
   }
   
   public PickSpec(int arg_kind, ViewTask arg_view, BidderBase arg_panel,
         DealSessionList arg_tree, BridgeDeal arg_cell,
         int arg_index)
   {
      kind = arg_kind;
      view = arg_view;
      panel = arg_panel;
      tree = arg_tree;
      cell = arg_cell;
      index = arg_index;
   }
}
