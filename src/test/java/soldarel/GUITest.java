/*
 * Drives the main window and the shot editor end to end, the way a user would. Actions that can
 * open a modal dialog are queued with invokeLater so the test thread stays free, and then answer()
 * polls for the showing dialog and replies to it. Private fields of GUI and ShotEdit are looked up
 * by name through reflection, so renaming one breaks these tests. rows() reads the queue table as
 * displayed, after sync() has flushed pending events. Each test gets a fresh window from setUp,
 * and tearDown disposes every window, including dialogs still left open.
 */
package soldarel;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Drives the main window as a user does, answering its dialogs.
 */
public class GUITest
{
    /**
     * If a dialog is never answered, the test fails here instead of hanging the build; answer()
     * itself gives up sooner, after about 10 seconds.
     */
    @Rule
    public Timeout m_timeout = Timeout.seconds(60);
    /**
     * Holds the scenes, destinations, saved queues and batch files each test creates, and is
     * deleted after every test.
     */
    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();
    
    private GUI m_gui;
    
    @Before
    public void setUp() throws Exception
    {
	// The window is built on the event thread, and invokeAndWait ensures it exists and is visible
	// before the test body runs.
	SwingUtilities.invokeAndWait(() ->
	{
	    m_gui = new GUI();
	    m_gui.setVisible(true);
	});
    }
    
    @After
    public void tearDown() throws Exception
    {
	SwingUtilities.invokeAndWait(() ->
	{
	    // Disposes every window, not just the main one, so an editor or dialog left open by a
	    // failed test can't be found by answer() in the next test.
	    for(Window w : Window.getWindows())
		w.dispose();
	});
    }
    
    @Test
    public void startShowsMainWindow()
    {
	assertEquals("SoldaRel (cs125/128)", m_gui.getTitle());
	// ImageIcon reports a width of -1 when the image failed to load, so a positive width shows the
	// icon resource was found.
	assertTrue(new ImageIcon(m_gui.getIconImage()).getIconWidth() > 0);
	JMenu file = m_gui.getJMenuBar().getMenu(0);
	assertEquals("File", file.getText());
	List<String> items = new ArrayList<String>();
	// JMenu.getItem returns null for separators, so only the named items are compared.
	for(int i = 0; i < file.getItemCount(); i++)
	    if(file.getItem(i) != null)
		items.add(file.getItem(i).getText());
	assertEquals(Arrays.asList("New Queue", "Save Queue", "Load Queue", "Quit"), items);
    }
    
    @Test
    public void addShotFromFieldsAndChoosers() throws Exception
    {
	File scene = m_tmp.newFile("scene.mb");
	File dest = m_tmp.newFolder("renders");
	set("begin", "1");
	set("end", "10");
	set("camera", "persp");
	// The click is only queued; the file chooser it opens is then answered by the next call.
	click("sceneButton");
	answer(scene);
	click("destButton");
	answer(dest);
	set("autoinc", true);
	click("addButton");
	// The table shows shortened relative paths, and Maya Software and Default are the values left
	// when the renderer and prefix are untouched.
	assertEquals(Arrays.asList("1,10,persp,Maya Software,Default,../scene.mb,../renders"), rows());
	// With auto-increment on, the start field moves past the added shot: end 10 gives 11.
	assertEquals("11", ((JTextField)field(m_gui, "begin")).getText());
    }
    
    @Test
    public void addShotRejectsBadFields() throws Exception
    {
	// Each row fails exactly one check, and the expected message fixes the order in which the
	// window checks them.
	String[][] cases = {
	    {"a", "10", "persp", "Start frame value not an integer."},
	    {"1", "x", "persp", "End frame value not an integer."},
	    {"5", "3", "persp", "Start frame cannot be greater than end frame."},
	    {"1", "10", "", "Enter a camera name."},
	    {"1", "10", "persp", "Select a scene path."}};
	for(String[] c : cases)
	{
	    set("begin", c[0]);
	    set("end", c[1]);
	    set("camera", c[2]);
	    click("addButton");
	    assertEquals(c[3], answer("OK"));
	}
	// Once a scene is chosen, only the missing destination is left to reject.
	click("sceneButton");
	answer(m_tmp.newFile("scene.mb"));
	click("addButton");
	assertEquals("Select a render destination.", answer("OK"));
	// None of the rejected attempts may have added a row.
	assertEquals(0, rows().size());
    }
    
    @Test
    public void deleteKeyRemovesSelectedShotsWhenConfirmed() throws Exception
    {
	// testElems fills the queue with the three sample shots that the expected rows below rely on.
	m_gui.testElems();
	JTable queue = (JTable)field(m_gui, "queue");
	SwingUtilities.invokeAndWait(() ->
	{
	    // Rows 0 and 2 are selected so that deletion must leave only the middle row.
	    queue.setRowSelectionInterval(0, 0);
	    queue.addRowSelectionInterval(2, 2);
	});
	// Deletion responds to the key release, not the press.
	key(KeyEvent.KEY_RELEASED, KeyEvent.VK_DELETE, 0);
	assertEquals("Really delete selected shots?", answer("No"));
	// Answering No must keep every row.
	assertEquals(3, rows().size());
	key(KeyEvent.KEY_RELEASED, KeyEvent.VK_DELETE, 0);
	answer("Yes");
	assertEquals(Arrays.asList("5,10,main,Maya Hardware,pre,..\\test.mb,..\\proj"), rows());
    }
    
    @Test
    public void saveThenLoadGivesSameQueue() throws Exception
    {
	m_gui.testElems();
	List<String> shots = rows();
	click("saveButton");
	// The chooser gets a name without an extension; the file actually written is list.bgs.
	answer(new File(m_tmp.getRoot(), "list"));
	// Ensures the save has finished before the file is read.
	sync();
	File saved = new File(m_tmp.getRoot(), "list.bgs");
	// The file holds full paths, while the table shows them shortened.
	assertEquals(Arrays.asList(
	    "3,5,persp,Mental Ray,img,C:\\main\\main.mb,C:\\renders\\rendertime",
	    "5,10,main,Maya Hardware,pre,C:\\maya\\test.mb,C:\\proj",
	    "15,20,shot1,Maya Software,bef,C:\\fielday\\animal_scene.ma,C:\\renders"),
	    Files.readAllLines(saved.toPath()));
	click("newButton");
	assertEquals(0, rows().size());
	// No save question is expected here, because the queue was just saved before New.
	key(KeyEvent.KEY_PRESSED, KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK);
	answer(saved);
	assertEquals(shots, rows());
	// A freshly loaded queue counts as unchanged.
	key(KeyEvent.KEY_PRESSED, KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
	assertEquals("No changes to save.", answer("OK"));
    }
    
    @Test
    public void newAndLoadAskToSaveAndStopWhenClosed() throws Exception
    {
	m_gui.testElems();
	key(KeyEvent.KEY_PRESSED, KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK);
	// Closing the question with the window button (null reply) cancels New, so all three rows
	// stay.
	assertEquals("Save current shotlist?", answer(null));
	assertEquals(3, rows().size());
	key(KeyEvent.KEY_PRESSED, KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK);
	assertEquals("Save current shotlist?", answer(null));
	// After the question is cancelled, no file chooser may open for Load.
	sync();
	for(Window w : Window.getWindows())
	    assertFalse(w instanceof JDialog && w.isShowing());
	key(KeyEvent.KEY_PRESSED, KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK);
	assertEquals("Save current shotlist?", answer("No"));
	assertEquals(0, rows().size());
    }
    
    @Test
    public void closingUnsavedQuestionKeepsProgramOpen() throws Exception
    {
	m_gui.testElems();
	// The closing event is queued with invokeLater, because the question it raises is modal.
	SwingUtilities.invokeLater(() -> m_gui.dispatchEvent(
	    new WindowEvent(m_gui, WindowEvent.WINDOW_CLOSING)));
	assertEquals("Save shot list before exiting?", answer(null));
	assertEquals(3, rows().size());
	assertTrue(m_gui.isShowing());
    }
    
    @Test
    public void generateSplitsFramesOverMachines() throws Exception
    {
	// 10 + 5 = 15 frames split over 2 machines.
	m_gui.addShot(new Shot(1, 10, "cam", "a", "Maya Software", "/s/one.mb", "/out"));
	m_gui.addShot(new Shot(11, 15, "top", "b", "Maya Vector", "/s/two.mb", "/out2"));
	File render = m_tmp.newFile("Render.exe");
	File bats = m_tmp.newFolder("bats");
	set("machines", "2");
	click("renderButton");
	answer(render);
	click("batchButton");
	answer(bats);
	click("generateButton");
	// The input text becomes the batch file prefix, giving p_m1.bat and p_m2.bat.
	answer("p");
	assertEquals("All files generated to " + bats, answer("OK"));
	String r = "\"" + render + "\"";
	// Machine 1 gets frames 1-7 and machine 2 gets 8-15, so the first shot is split at 7/8.
	// Renderer names map to the codes sw and vr, and every file ends with pause.
	assertEquals(Arrays.asList(
	    r + " -r sw -s 1 -e 7 -cam cam -rd \"/out\" -im a \"/s/one.mb\"",
	    "pause"), Files.readAllLines(new File(bats, "p_m1.bat").toPath()));
	assertEquals(Arrays.asList(
	    r + " -r sw -s 8 -e 10 -cam cam -rd \"/out\" -im a \"/s/one.mb\"",
	    r + " -r vr -s 11 -e 15 -cam top -rd \"/out2\" -im b \"/s/two.mb\"",
	    "pause"), Files.readAllLines(new File(bats, "p_m2.bat").toPath()));
	
	// Generating again with the same prefix must ask before overwriting; No leaves the files
	// alone.
	click("generateButton");
	answer("p");
	assertTrue(answer("No").endsWith("Overwrite?"));
    }
    
    @Test
    public void generateRejectsBadSettings() throws Exception
    {
	click("generateButton");
	// An empty queue is reported before any setting is checked.
	assertEquals("No frames in queue.", answer("OK"));
	m_gui.addShot(new Shot(1, 2, "cam", "a", "Maya Software", "/s.mb", "/out"));
	// "3" passes all the machine checks, so the next failure is the empty renderer path.
	String[][] cases = {
	    {"", "Enter a number of machines."},
	    {"x", "Machine number not an integer."},
	    {"0", "Must distribute to 1 or more machines."},
	    {"3", "Choose path to Maya batch renderer."}};
	for(String[] c : cases)
	{
	    set("machines", c[0]);
	    click("generateButton");
	    assertEquals(c[1], answer("OK"));
	}
	set("renderpath", "/Render.exe");
	click("generateButton");
	assertEquals("Choose a destination for the batch files.", answer("OK"));
	set("batchdest", m_tmp.getRoot().toString());
	click("generateButton");
	// Three machines are more than the two frames queued.
	assertTrue(answer("OK").startsWith("Number of machines exceeds total frames"));
	set("machines", "2");
	click("generateButton");
	answer("a.b");
	// A dot in the prefix is rejected.
	assertEquals("Prefix cannot contain . ? * / \\ : ; < >", answer("OK"));
	sync();
	// No rejected attempt may have written a file.
	assertEquals(0, m_tmp.getRoot().list().length);
    }
    
    @Test
    public void editorReplacesShotOnlyWhenValid() throws Exception
    {
	m_gui.addShot(new Shot(1, 10, "cam", "a", "Mental Ray", "/s/one.mb", "/out"));
	JTable queue = (JTable)field(m_gui, "queue");
	SwingUtilities.invokeAndWait(() ->
	{
	    // Column 1 is the end frame column; a click count of 2 makes this a double-click.
	    Rectangle cell = queue.getCellRect(0, 1, true);
	    for(int id : new int[]{MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
		queue.dispatchEvent(new MouseEvent(queue, id, 0, 0, cell.x + 2, cell.y + 2, 2, false, MouseEvent.BUTTON1));
	});
	ShotEdit editor = null;
	for(Window w : Window.getWindows())
	    if(w instanceof ShotEdit && w.isShowing())
		editor = (ShotEdit)w;
	JTextField end = (JTextField)field(editor, "m_end");
	assertEquals("Edit Shot", editor.getTitle());
	assertEquals("10", end.getText());
	assertEquals("Mental Ray", ((JComboBox)field(editor, "m_renderer")).getSelectedItem());
	assertEquals("/s/one.mb", ((JTextField)field(editor, "m_scene")).getText());
	// Double-clicking column 1 gives the focus to the matching End Frame field.
	assertSame(end, editor.getMostRecentFocusOwner());
	
	AbstractButton ok = button(editor, "OK");
	end.setText("0");
	// invokeLater, because the validation error is a modal dialog answered on the next line.
	SwingUtilities.invokeLater(() -> ok.doClick());
	assertEquals("Start frame cannot be greater than end frame.", answer("OK"));
	// The invalid edit leaves the row unchanged and the editor open.
	assertEquals(Arrays.asList("1,10,cam,Mental Ray,a,../one.mb,../out"), rows());
	assertTrue(editor.isShowing());
	end.setText("12");
	// invokeAndWait is safe here, because valid input opens no dialog.
	SwingUtilities.invokeAndWait(() -> ok.doClick());
	assertEquals(Arrays.asList("1,12,cam,Mental Ray,a,../one.mb,../out"), rows());
	assertFalse(editor.isShowing());
    }
    
    /**
     * Waits for the open dialog and answers it: a file chooser with the given
     * file, an option pane with the given button or input text, or closes
     * the option pane when reply is null.
     *
     * @return the option pane's message
     */
    private static String answer(Object reply) throws Exception
    {
	// 200 tries of 50 ms each waits about 10 seconds for the dialog to appear.
	for(int tries = 0; tries < 200; tries++)
	{
	    for(Window w : Window.getWindows())
	    {
		if(w instanceof JDialog && w.isShowing())
		{
		    JDialog d = (JDialog)w;
		    // Relies on JFileChooser and JOptionPane dialogs placing the chooser or pane first in
		    // the content pane.
		    Component c = d.getContentPane().getComponent(0);
		    String[] message = new String[1];
		    SwingUtilities.invokeAndWait(() ->
		    {
			if(c instanceof JFileChooser)
			{
			    ((JFileChooser)c).setSelectedFile((File)reply);
			    ((JFileChooser)c).approveSelection();
			    // A file chooser has no message, so null is returned.
			    return;
			}
			JOptionPane p = (JOptionPane)c;
			message[0] = String.valueOf(p.getMessage());
			// Closing the dialog window answers the pane the same way the window's close button
			// would.
			if(reply == null)
			    d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
			else if(p.getWantsInput())
			{
			    // An input pane needs both the text and OK before it returns the input.
			    p.setInputValue(reply);
			    p.setValue(JOptionPane.OK_OPTION);
			}
			else
			    p.setValue(reply);
		    });
		    return message[0];
		}
	    }
	    Thread.sleep(50);
	}
	throw new AssertionError("no dialog opened");
    }
    
    // waits until the event thread ran what is pending, or opened a dialog
    private static void sync() throws Exception
    {
	SwingUtilities.invokeAndWait(() -> {});
    }
    
    // queue rows as shown, one comma-joined string each
    private List<String> rows() throws Exception
    {
	sync();
	JTable queue = (JTable)field(m_gui, "queue");
	List<String> rows = new ArrayList<String>();
	for(int r = 0; r < queue.getRowCount(); r++)
	{
	    List<String> cells = new ArrayList<String>();
	    for(int c = 0; c < queue.getColumnCount(); c++)
		cells.add(String.valueOf(queue.getValueAt(r, c)));
	    rows.add(String.join(",", cells));
	}
	return rows;
    }
    
    private void set(String name, Object value) throws Exception
    {
	Object f = field(m_gui, name);
	SwingUtilities.invokeAndWait(() ->
	{
	    // Text fields take a String; any other field is a toggle button such as the auto-increment
	    // box, which takes a Boolean.
	    if(f instanceof JTextField)
		((JTextField)f).setText((String)value);
	    else
		((AbstractButton)f).setSelected((Boolean)value);
	});
    }
    
    private void click(String name)
    {
	AbstractButton b = (AbstractButton)field(m_gui, name);
	// Not invokeAndWait: a click that opens a modal dialog would block the test thread until
	// someone answers it.
	SwingUtilities.invokeLater(() -> b.doClick());
    }
    
    private void key(int id, int code, int modifiers)
    {
	JTable queue = (JTable)field(m_gui, "queue");
	// The key event is sent straight to the queue table, so these tests depend on the table
	// reacting to Delete and the Ctrl shortcuts.
	SwingUtilities.invokeLater(() -> queue.dispatchEvent(new KeyEvent(queue,
	    id, System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED)));
    }
    
    private static Object field(Object owner, String name)
    {
	try
	{
	    // getDeclaredField searches only the object's own class, so the field must be declared in
	    // GUI or ShotEdit, not in a superclass.
	    java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
	    f.setAccessible(true);
	    return f.get(owner);
	}
	catch(ReflectiveOperationException e)
	{
	    throw new AssertionError(e);
	}
    }
    
    private static AbstractButton button(Container c, String text)
    {
	// Depth-first search that returns the first button whose text matches, or null if there is
	// none.
	for(Component child : c.getComponents())
	{
	    if(child instanceof AbstractButton && text.equals(((AbstractButton)child).getText()))
		return (AbstractButton)child;
	    AbstractButton found = child instanceof Container
		? button((Container)child, text) : null;
	    if(found != null)
		return found;
	}
	return null;
    }
}
