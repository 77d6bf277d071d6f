package soldarel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Editor for one shot of the queue, opened by double-clicking its row.
 */
public class ShotEdit extends JFrame
{
    
    /**
     * Constructor.
     *
     * @param parent main window holding the queue
     * @param shot shot to edit
     * @param index index of shot in the queue
     * @param column queue column double-clicked, its field gets the focus
     */
    public ShotEdit(GUI parent, Shot shot, int index, int column)
    {
	m_parent = parent;
	m_index = index;
	
	m_begin = new JTextField(String.valueOf(shot.begin));
	m_end = new JTextField(String.valueOf(shot.end));
	m_camera = new JTextField(shot.camera);
	m_renderer = new JComboBox(Shot.RENDERERS);
	m_renderer.setSelectedItem(shot.renderer);
	m_prefix = new JTextField(shot.prefix);
	m_scene = new JTextField(shot.scene, 30);
	m_destination = new JTextField(shot.destination, 30);
	
	// fields in the order of the queue's columns
	String[] labels = {"Start Frame", "End Frame", "Camera Name", "Renderer",
	    "Frame Prefix", "Scene", "Destination"};
	JComponent[] fields = {m_begin, m_end, m_camera, m_renderer, m_prefix,
	    m_scene, m_destination};
	
	JPanel labelPanel = new JPanel(new GridLayout(0, 1, 5, 5));
	JPanel fieldPanel = new JPanel(new GridLayout(0, 1, 5, 5));
	for(int i = 0; i < fields.length; i++)
	{
	    labelPanel.add(new JLabel(labels[i]));
	    fieldPanel.add(fields[i]);
	}
	JPanel buttonPanel = new JPanel();
	
	JButton okButton = new JButton("OK");
	okButton.addActionListener(new ActionListener()
	{
	    @Override
	    public void actionPerformed(ActionEvent e)
	    {
		okProc();
	    }
	});
	buttonPanel.add(okButton);
	JButton cancelButton = new JButton("Cancel");
	cancelButton.addActionListener(new ActionListener()
	{
	    @Override
	    public void actionPerformed(ActionEvent e)
	    {
		dispose();
	    }
	});
	buttonPanel.add(cancelButton);
	
	JPanel panel = new JPanel(new BorderLayout(10, 5));
	panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	panel.add(labelPanel, BorderLayout.WEST);
	panel.add(fieldPanel, BorderLayout.CENTER);
	panel.add(buttonPanel, BorderLayout.SOUTH);
	
	setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	setTitle("Edit Shot");
	setContentPane(panel);
	pack();
	setLocationRelativeTo(parent);
	fields[column].requestFocusInWindow();
    }
    
    // replace the shot in the queue if the fields validate, else stay open
    private void okProc()
    {
	Shot s = m_parent.validateShot(m_begin.getText(), m_end.getText(),
	    m_camera.getText(), m_prefix.getText(),
	    (String)m_renderer.getSelectedItem(), m_scene.getText(),
	    m_destination.getText(), 1);
	if(s != null)
	{
	    m_parent.editShot(s, m_index);
	    dispose();
	}
    }
    
    private GUI m_parent;
    private int m_index; // index of edited shot in the queue
    private JTextField m_begin;
    private JTextField m_end;
    private JTextField m_camera;
    private JComboBox m_renderer;
    private JTextField m_prefix;
    private JTextField m_scene;
    private JTextField m_destination;
}
