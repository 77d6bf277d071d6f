package soldarel;

import java.util.Arrays;

/**
 * One render shot in the queue: a frame range of a Maya scene seen from
 * one camera, rendered by one renderer into one destination.
 */
public class Shot
{
    /**
     * Renderer names as the GUI shows them, and their Maya Render codes.
     */
    public static final String[] RENDERERS = {"Maya Software", "Mental Ray",
	"Maya Hardware", "Maya Vector"};
    private static final String[] CODES = {"sw", "mr", "hw", "vr"};
    
    /**
     * Constructor.
     *
     * @param begin first frame (inclusive)
     * @param end last frame (inclusive)
     */
    public Shot(int begin, int end, String camera, String prefix,
	String renderer, String scene, String destination)
    {
	this.begin = begin;
	this.end = end;
	this.camera = camera;
	this.prefix = prefix;
	this.renderer = renderer;
	this.scene = scene;
	this.destination = destination;
    }
    
    /**
     * @return number of frames this shot renders
     */
    public int coverage()
    {
	return end - begin + 1;
    }
    
    /**
     * Batch file line rendering this shot.
     *
     * @param renderpath path to Maya's batch renderer
     * @return the Render command for this shot
     */
    public String toString(String renderpath)
    {
	String code = CODES[Arrays.asList(RENDERERS).indexOf(renderer)];
	
	return "\"" + renderpath + "\" -r " + code + " -s " + begin
	    + " -e " + end + " -cam " + camera + " -rd \"" + destination
	    + "\" -im " + prefix + " \"" + scene + "\"";
    }
    
    public int begin;
    public int end;
    public String camera;
    public String prefix;
    public String renderer;
    public String scene;
    public String destination;
}
