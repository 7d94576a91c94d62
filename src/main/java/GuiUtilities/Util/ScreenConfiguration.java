/*
 * Describes the desktop as an array of screen rectangles and answers placement questions against
 * them. The constructor picks one of three sources for the rectangles: the physical devices,
 * skipping any whose bounds overlap one already kept; a single device cut into equal-width strips;
 * or rectangles supplied by the caller. Most queries start from collectScreenBounds. They map a
 * point to the screen that contains it, or else to the screen whose centre is nearest, and then
 * centre, clamp or filter rectangles against that screen. All state is final and set once in the
 * constructors, which also choose a graphics configuration that prefers a gray colour space.
 */
package GuiUtilities.Util;

import LandeNor.DebugManager;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.color.ColorSpace;
import java.awt.image.ColorModel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//==============================================================================
//	Class:		ScreenConfiguration
//==============================================================================
public class ScreenConfiguration
//==============================================================================
{
	//--------------------------------------------------------------------------
	//	Public:
	//--------------------------------------------------------------------------
	public static GraphicsDevice[] getPhysicalScreenDevices()
	//--------------------------------------------------------------------------
	{
		// On a headless system getScreenDevices throws HeadlessException rather than returning an
		// empty array.
		return ( GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices() );
	}
	//--------------------------------------------------------------------------
	//	Private:
	//--------------------------------------------------------------------------
	private final Insets getScreenInsets( GraphicsConfiguration graphicsConfiguration)
	//--------------------------------------------------------------------------
	{
		Insets			result = null;
		Toolkit			toolkit = Toolkit.getDefaultToolkit();

		// The insets are the screen margins the platform reserves for this configuration; they are
		// stored with each element, but the methods in this class read only the bounds.
		result = toolkit.getScreenInsets( graphicsConfiguration);

		return result;
	}
	//--------------------------------------------------------------------------
	private final ScreenElement[] createScreenElements( GraphicsDevice screenDevice, int count)
	//--------------------------------------------------------------------------
	{
		ScreenElement[] result = null;

		GraphicsConfiguration		graphicsConfiguration = screenDevice.getDefaultConfiguration();
		Rectangle					bounds = graphicsConfiguration.getBounds();
		Insets						insets = getScreenInsets( graphicsConfiguration);
		int							width = 0;
		int							height = 0;
		int							x = 0;

		{
			result = new ScreenElement[ count];

			height = (int)bounds.getHeight();
			// Each strip gets the full height and an equal share of the width, with any remainder
			// dropped: a 1920-wide device split 3 ways gives strips at x = 0, 640 and 1280, each
			// 640 wide, and a 1921-wide device gives the same strips. The constructor calls this
			// only with count above 1, so the divisor is never zero there.
			width = (int)bounds.getWidth() / count;

			for ( int i = 0; i < result.length; ++i)
			{
				// Strips start at x = 0, y = 0, not at the device's own origin, and every strip
				// shares the device's single Insets object.
				result[i] = new ScreenElement( new Rectangle( x, 0, width, height), insets);
				x += width;
			}
		}

		return ( result);
	}
	//--------------------------------------------------------------------------
	private final ScreenElement[] createScreenElements( GraphicsDevice[] devices)
	//--------------------------------------------------------------------------
	{
		ScreenElement[] result = null;

		GraphicsConfiguration	graphicsConfiguration = null;
		Rectangle				bounds = null;
		Insets					insets = null;
		boolean					contains = true;
		// Holds ScreenElement objects in device order; the list is unparameterised, so reads cast
		// back.
		List					screenElements = new ArrayList();

		{
			for ( int i = 0; i < devices.length; ++i)
			{
				graphicsConfiguration = devices[ i].getDefaultConfiguration();
				bounds = graphicsConfiguration.getBounds();
				insets = getScreenInsets( graphicsConfiguration);

				// A device is kept only if its bounds intersect none of those already kept, so the
				// first of any overlapping devices wins: two mirrored displays both at (0, 0,
				// 1920, 1080) yield one element, the one listed first in the device array.
				contains = true;
				Iterator iterator = screenElements.iterator();
				while ( iterator.hasNext())
				{
					ScreenElement checkScreenElement = (ScreenElement)iterator.next();
					if ( checkScreenElement.getBounds().intersects( bounds))
					{
						contains = false;
						break;
					}
				}

				if ( contains)
				{
					screenElements.add( new ScreenElement( bounds, insets));
				}
			}

			result = new ScreenElement[screenElements.size()];
			result = (ScreenElement[])screenElements.toArray( result);
		}

		return ( result);
	}
	//--------------------------------------------------------------------------
	private final ScreenElement[] createScreenElements( Rectangle[] bounds)
	//--------------------------------------------------------------------------
	{
		ScreenElement[] result = null;

		// Rectangles supplied by the caller carry no insets, so each element gets null.
		Insets								noInsets = null;

		{
			result = new ScreenElement[bounds.length];
			for ( int i = 0; i < bounds.length; ++i)
			{
				result[i] = new ScreenElement( bounds[i], noInsets);
			}
		}

		return ( result);
	}
	//--------------------------------------------------------------------------
	private final Rectangle[] collectScreenBounds()
	//--------------------------------------------------------------------------
	{
		Rectangle[] result = null;

		{
			// Rebuilt from mScreenElements on every call, in element order, so index i here is the
			// screen index used by the public methods.
			result = new Rectangle[ mScreenElements.length];
			for ( int i = 0; i < mScreenElements.length; ++i)
			{
				result[i] = mScreenElements[i].getBounds();
			}
		}

		return ( result);
	}
	//--------------------------------------------------------------------------
	private final GraphicsConfiguration findBestGraphicsConfiguration( GraphicsDevice[] devices)
	//--------------------------------------------------------------------------
	{
		GraphicsConfiguration			result = null;

		GraphicsConfiguration			graphicsConfiguration = null;

		{
			// Handle the case with no devices
			if ( devices.length == 0)
			{
				return null;
			}
			
			// Get the default screen device graphics configuration
			result = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
			
			// Keep the default one only if it is gray
			int result_colour_type = getColourSpaceType( result);
			// Logs the ColorSpace type constant of the default device before testing it.
			DebugManager.getDefault().printTrace( "Default monitor has colour type " + result_colour_type);
			if ( isGrayColourType( result_colour_type))
			{
				// The default will do
				return result;
			}

			// Find a suitable one by searching for the first gray one
			boolean result_found = isGrayColourType( result_colour_type);
			// The default was not gray if this point is reached, so result_found starts false. The
			// loop visits every device even after a match so that each monitor's colour type is
			// logged, but only the first gray one replaces result; if none is gray, the default
			// configuration is returned.
			for ( int i = 0; i < devices.length; ++i)
			{
				graphicsConfiguration = devices[ i].getDefaultConfiguration();
				int graphicsConfiguration_colour_type = getColourSpaceType( graphicsConfiguration);
				DebugManager.getDefault().printTrace( "Monitor " + i + " has colour type " + graphicsConfiguration_colour_type);
				
				if ( !result_found && isGrayColourType( graphicsConfiguration_colour_type) )
				{
					result = graphicsConfiguration;
					result_colour_type = graphicsConfiguration_colour_type;
					result_found = true;
					DebugManager.getDefault().printTrace( "Using graphics config for monitor " + i);
				}
			}
			
			// If we got this far we will just have to work with what we have
		}

		return result;
	}
	//--------------------------------------------------------------------------
	private static final int getColourSpaceType( GraphicsConfiguration graphicsConfiguration)
	//--------------------------------------------------------------------------
	{
		// Reads the ColorSpace type constant, such as ColorSpace.TYPE_RGB or TYPE_GRAY, from the
		// configuration's colour model.
		ColorModel model = graphicsConfiguration.getColorModel();
		int result = model.getColorSpace().getType();
		return result;
	}
	//--------------------------------------------------------------------------
	private static final boolean	isGrayColourType( int type)
	//--------------------------------------------------------------------------
	{
		boolean result = false;
		
		if (type == ColorSpace.TYPE_GRAY)
		{
			result = true;
		}
		
		return result;
	}
	//--------------------------------------------------------------------------
	//	Public:
	//--------------------------------------------------------------------------
	//--------------------------------------------------------------------------
	//			getBestGraphicsConfiguration()
	//--------------------------------------------------------------------------
	public GraphicsConfiguration getBestGraphicsConfiguration()
	//--------------------------------------------------------------------------
	{
		// Null when the object was built from rectangles or when no devices were found.
		return ( mBestGraphicsConfiguration);
	}
	//--------------------------------------------------------------------------
	//			getCompositeScreen()
	//--------------------------------------------------------------------------
	public CompositeScreen getCompositeScreen()
	//--------------------------------------------------------------------------
	{
		return ( mCompositeScreen);
	}
	//--------------------------------------------------------------------------
	//			getScreenCount()
	//--------------------------------------------------------------------------
	public int getScreenCount()
	//--------------------------------------------------------------------------
	{
		// Counts kept elements; this can be fewer than the physical devices when overlapping ones
		// were skipped, or more when one device was split.
		return ( mScreenElements.length);
	}
	//--------------------------------------------------------------------------
	//			getScreenIndex()
	//--------------------------------------------------------------------------
	public int getScreenIndex( int x, int y)
	//--------------------------------------------------------------------------
	{
		int				result = -1;

		// The Point version always yields an index in range, so the initial -1 is never returned.
		result = getScreenIndex( new Point( x, y));

		return ( result);
	}
	//--------------------------------------------------------------------------
	public int getScreenIndex( Point point)
	//--------------------------------------------------------------------------
	{
		// result doubles as the loop index, so a break leaves it at the first screen containing
		// the point; closest and distance track the screen with the nearest centre, seeded from
		// screen 0.
		int				result = 0;
		int				closest = 0;

		Rectangle[]		bounds = collectScreenBounds();
		// Needs at least one screen, since bounds[0] is read before the loop.
		double			distance = point.distance( bounds[0].getCenterX(), bounds[0].getCenterY());

		{
			for ( ; result < bounds.length; ++result)
			{
				if ( bounds[result].contains( point))
				{
					break;
				}
				else
				{
					double			otherDistance = point.distance( bounds[result].getCenterX(), bounds[result].getCenterY());
					// The strict comparison keeps the lower index on ties. Example with screens
					// (0, 0, 1920, 1080) and (1920, 0, 1280, 1024): the point (-50, 500) lies in
					// neither; it is about 1011 from centre (960, 540) and 2610 from (2560, 512),
					// so screen 0 is returned.
					if ( otherDistance < distance)
					{
						distance = otherDistance;
						closest = result;
					}
				}
			}

			if ( result >= bounds.length)
			{
				// The point is not in any of the screens, use the closest one
				result = closest;
			}
		}

		return ( result);
	}
	//--------------------------------------------------------------------------
	public Point getCentrePoint( int x, int y, int width, int height)
	//--------------------------------------------------------------------------
	{
		Point				result = null;

		result = getCentrePoint( new Rectangle( x, y, width, height));

		return ( result);
	}
	//--------------------------------------------------------------------------
	public Point getCentrePoint( Rectangle rectangle)
	//--------------------------------------------------------------------------
	{
		Point				result = null;

		{
			Rectangle[] screenBounds = collectScreenBounds();
			// The rectangle's centre, computed with (size - 1) / 2 and truncated by the int cast,
			// picks the screen. The rectangle is then clipped to that screen, and the returned
			// point is the centre of the visible part. With the screens above, (1800, 100, 400,
			// 300) has centre (1999, 249), which gives screen 1; clipped, it is (1920, 100, 280,
			// 300), whose centre is (2059, 249).
			int screenIndex = getScreenIndex( (int)(rectangle.getX() + (rectangle.getWidth() - 1.0) / 2), (int)(rectangle.getY() + (rectangle.getHeight() - 1.0) / 2));
			Rectangle visibleRectangle = screenBounds[screenIndex];
			if ( visibleRectangle.intersects( rectangle))
			{
				visibleRectangle = visibleRectangle.intersection( rectangle);
			}
			else
			{
				// This branch is reached when the centre lies outside every screen or the
				// rectangle has no area; the whole of screen 0 is then used, not the nearest
				// screen.
				visibleRectangle = screenBounds[0];
			}

			int centreX = (int)(visibleRectangle.getX() + (visibleRectangle.getWidth() - 1.0) / 2);
			int centreY = (int)(visibleRectangle.getY() + (visibleRectangle.getHeight() - 1.0) / 2);

			result = new Point( centreX, centreY);
		}

		return ( result);
	}
	//--------------------------------------------------------------------------
	public Point getCentreOrigin( Rectangle regionOnScreen, Dimension subscreenSize)
	//--------------------------------------------------------------------------
	{
		return getCentreOrigin( regionOnScreen, (int)subscreenSize.getWidth(), (int)subscreenSize.getHeight());
	}
	//--------------------------------------------------------------------------
	public Point getCentreOrigin( Rectangle regionOnScreen, int subscreenWidth, int subscreenHeight)
	//--------------------------------------------------------------------------
	{
		Point					result = null;

		{
			Point centrePoint = getCentrePoint( regionOnScreen);
			Rectangle screenBounds = mScreenElements[ getScreenIndex( centrePoint)].getBounds();

			// This is the top-left corner that places the subscreen's centre on the centre point,
			// using integer (size - 1) / 2.
			int centreX = (int)(centrePoint.getX() - (subscreenWidth - 1) / 2);
			int centreY = (int)(centrePoint.getY() - (subscreenHeight - 1) / 2);

			// The right and bottom edges are clamped first, then the left and top, so a subscreen
			// larger than the screen ends up aligned to the screen's left or top edge. Example:
			// centre (2059, 249) with size 800 x 600 on screen (1920, 0, 1280, 1024) gives (1660,
			// -50); the min with (2400, 424) leaves that unchanged, and the max with (1920, 0)
			// yields (1920, 0).
			centreX = Math.min( centreX, (int)(screenBounds.getX() + screenBounds.getWidth()) - subscreenWidth);
			centreY = Math.min( centreY, (int)(screenBounds.getY() + screenBounds.getHeight()) - subscreenHeight);

			centreX = Math.max( centreX, (int)screenBounds.getX());
			centreY = Math.max( centreY, (int)screenBounds.getY());

			result = new Point( centreX, centreY);
		}

		return ( result);
	}
	//--------------------------------------------------------------------------
	public List getScreenBounds()
	//--------------------------------------------------------------------------
	{
		List				result = null;

		Rectangle[]			bounds = collectScreenBounds();

		{
			result = new ArrayList( bounds.length);
			for ( int i = 0; i < bounds.length; ++i)
			{
				// Each rectangle is cloned, so the list holds copies the caller may change.
				result.add( bounds[i].clone());
			}
		}

		return ( result);
	}
	//--------------------------------------------------------------------------
	public Rectangle getScreenBounds( int screenIndex)
	//--------------------------------------------------------------------------
	{
		Rectangle			result = null;

		{
			Rectangle screenBounds = mScreenElements[screenIndex].getBounds();
			// An index outside 0 to getScreenCount() - 1 throws ArrayIndexOutOfBoundsException.
			result = (Rectangle)screenBounds.clone();
		}

		return ( result);
	}
	//--------------------------------------------------------------------------
	public Rectangle[] getSpannedScreens( Rectangle dataRect)
	//--------------------------------------------------------------------------
	{
		Rectangle[]			result = null;

		{
			// Zero thresholds with a strict comparison keep any screen that overlaps dataRect at
			// all.
			result = getSpannedScreens( dataRect, 0.0, 0.0);
		}

		return ( result);
	}
	//--------------------------------------------------------------------------
	public Rectangle[] getSpannedScreens( Rectangle dataRect, double minimumHorizontalPercent, double minimumVerticalPercent)
	//--------------------------------------------------------------------------
	{
		Rectangle[]			result = null;

		Rectangle[]			bounds = collectScreenBounds();
		
		{
			List screenBounds = new ArrayList();

			for ( int i = 0; i < bounds.length; ++i)
			{
				Rectangle intersection = bounds[i].intersection( dataRect);
				if ( !intersection.isEmpty())
				{
					// The thresholds are compared with fractions, from 0 to 1, of the screen's own
					// width and height, and they must be strictly exceeded. Example: dataRect
					// (1800, 100, 400, 300) overlaps screen (0, 0, 1920, 1080) by 120 x 300, a
					// horizontal fraction of 0.0625, so a horizontal minimum of 0.1 drops that
					// screen; it overlaps screen (1920, 0, 1280, 1024) by 280 of 1280, about 0.22,
					// so that screen is kept.
					if ( intersection.getWidth() / bounds[i].getWidth() > minimumHorizontalPercent)
					{
						if ( intersection.getHeight() / bounds[i].getHeight() > minimumVerticalPercent)
						{
							screenBounds.add( new Rectangle( bounds[i]));
						}
					}
				}
			}
		
			// The screen under the rectangle's exact centre, or the nearest one, is always
			// included, and it is added last if it failed the thresholds, so the result is never
			// empty. contains works because Rectangle.equals compares coordinates and the list
			// holds copies.
			Rectangle centreScreen = bounds[getScreenIndex((int)dataRect.getCenterX(), (int)dataRect.getCenterY())];
			if ( !screenBounds.contains( centreScreen))
			{
				screenBounds.add( centreScreen);
			}

			result = new Rectangle[screenBounds.size()];
			result = (Rectangle[])screenBounds.toArray( result);
		}

		return ( result);
	}
	//--------------------------------------------------------------------------
	public Rectangle[] getHorizontallySpannedScreens( Rectangle dataRect, double minimumPercent)
	//--------------------------------------------------------------------------
	{
		Rectangle			result[] = null;
		
		// A 1-pixel-tall row through the middle makes the vertical fraction 1 / screen height,
		// which exceeds the 0.0 vertical minimum, so only horizontal coverage decides.
		Rectangle rect = new Rectangle( dataRect.x, dataRect.y + (dataRect.height - 1) / 2, dataRect.width, 1);

		result = getSpannedScreens( rect, minimumPercent, 0.0);
		
		return result;
	}
	//--------------------------------------------------------------------------
	public Rectangle[] getVerticallySpannedScreens( Rectangle dataRect, double minimumPercent)
	//--------------------------------------------------------------------------
	{
		Rectangle			result[] = null;
		
		// A 1-pixel-wide column through the middle makes the horizontal fraction exceed 0.0, so
		// only vertical coverage decides.
		Rectangle rect = new Rectangle( dataRect.x + (dataRect.width - 1) / 2, dataRect.y, 1, dataRect.height);

		result = getSpannedScreens( rect, 0.0, minimumPercent);
		
		return result;
	}
	//--------------------------------------------------------------------------
	public java.awt.Dimension getMaximumDimension()
	//--------------------------------------------------------------------------
	{
		java.awt.Dimension		result = null;

		double				maximumWidth = 0.0;
		double				maximumHeight = 0.0;
		Rectangle[]			bounds = collectScreenBounds();

		{
			for ( int i = 0; i < bounds.length; ++i)
			{
				java.awt.Dimension size = bounds[i].getSize();
				// Width and height are maximised separately, so they can come from different
				// screens: 1920 x 1080 and 1080 x 1920 give 1920 x 1920. With no screens the
				// result is 0 x 0.
				if ( maximumWidth < size.getWidth())
				{
					maximumWidth = size.getWidth();
				}

				if ( maximumHeight < size.getHeight())
				{
					maximumHeight = size.getHeight();
				}
			}

			result = new java.awt.Dimension( (int)maximumWidth, (int)maximumHeight);
		}

		return ( result);
	}
	//--------------------------------------------------------------------------
	public String toString()
	//--------------------------------------------------------------------------
	{
		String							result = null;

		Rectangle[]						bounds = collectScreenBounds();

		{
			StringBuffer			builder = new StringBuffer();

			for ( int i = 0; i < bounds.length; ++i)
			{
				// Each entry ends with a space, so the string has a trailing space.
				builder.append( "Screen " + i + " bounds: " + bounds[i] + ' ');
			}

			result = builder.toString();
		}

		return ( result);
	}
	//--------------------------------------------------------------------------
	//			ScreenConfiguration()
	//--------------------------------------------------------------------------
	public ScreenConfiguration()
	//--------------------------------------------------------------------------
	{
		// A count of 1 never triggers the split branch, so the physical devices are used.
		this( 1);
	}
	//--------------------------------------------------------------------------
	public ScreenConfiguration( int screenCount)
	//--------------------------------------------------------------------------
	{
		GraphicsDevice[]			devices = getPhysicalScreenDevices();

		// Splitting happens only with exactly one device and a count above 1; with several devices
		// the count is ignored, and each device that overlaps none kept before it becomes a
		// screen.
		if ( devices.length == 1 && screenCount > 1)
		{
			mScreenElements = createScreenElements( devices[0], screenCount);
			mCompositeScreen = new CompositeScreen( mScreenElements);
		}
		else
		{
			mScreenElements = createScreenElements( devices);
			mCompositeScreen = CompositeScreenBuilder.build( mScreenElements);
		}
		
		// Chosen from the physical devices in both branches, however the screens were formed.
		mBestGraphicsConfiguration = findBestGraphicsConfiguration( devices);
	}
	//--------------------------------------------------------------------------
	public ScreenConfiguration( Rectangle[] bounds)
	//--------------------------------------------------------------------------
	{
		// No devices are queried here, so the graphics configuration stays null.
		mScreenElements = createScreenElements( bounds);
		mCompositeScreen = new CompositeScreen( mScreenElements);
		mBestGraphicsConfiguration = null;
	}
	//--------------------------------------------------------------------------
	//	Private Members:
	//--------------------------------------------------------------------------
	private final ScreenElement[]							mScreenElements;
	private final CompositeScreen							mCompositeScreen;
	private final GraphicsConfiguration						mBestGraphicsConfiguration;
}
//==============================================================================
// End Class:	ScreenConfiguration
//==============================================================================
