/*
 * Builds race tracks from an SVG file. importLineDrawing parses the XML with libGDX's XmlReader,
 * readPath turns each path's d attribute into points, and those points are mapped into world
 * units. addLine then makes one static Obstacle for each pair of neighbouring points. Every line
 * draws the same lazily made one-pixel texture, stretched and turned to match its edge.
 */
package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.utils.XmlReader;
import com.solmenex.proSnocrossRacing.MyLolGame;

/**
 * Turns the paths of an SVG line drawing into static lines in the world: the race tracks.
 */
public class Svg {
	static TextureRegion sLine;

	/**
	 * Lay a static line from each point of the drawing's paths to the next. A point (px, py) lies
	 * at world (xposeX + stretchX * px, xposeY - stretchY * py), as SVG's y runs down. The world x
	 * of the last point becomes MyLolGame.endPoint, the finish.
	 */
	public static void importLineDrawing(String svgName, float density, float elasticity, float friction, float stretchX, float stretchY, float xposeX, float xposeY) {
		XmlReader.Element root = new XmlReader().parse(Gdx.files.internal(svgName));
		for (XmlReader.Element path : root.getChildrenByNameRecursively("path")) {
			ArrayList<Vector2> points = readPath(path.getAttribute("d", ""));
			for (Vector2 p : points)
				p.set(xposeX + stretchX * p.x, xposeY - stretchY * p.y);
			for (int i = 0; i + 1 < points.size(); i++)
				addLine(points.get(i), points.get(i + 1), density, elasticity, friction);
			// Each path overwrites endPoint, so with several paths the last path's last point is
			// the finish.
			if (!points.isEmpty())
				MyLolGame.endPoint = points.get(points.size() - 1).x;
		}
	}

	/** The points of a path's M, m, L and l commands, in the drawing's coordinates */
	static ArrayList<Vector2> readPath(String d) {
		ArrayList<Vector2> points = new ArrayList<Vector2>();
		// Spaces around each command letter let "M0,0l10,5" split into M, 0, 0, l, 10, 5.
		String[] tokens = d.replaceAll("([MmLl])", " $1 ").trim().split("[\\s,]+");
		boolean relative = false;
		for (int i = 0; i < tokens.length; i++) {
			String t = tokens[i];
			if (t.isEmpty())
				continue;
			if (t.length() == 1 && "MmLl".contains(t)) {
				// The letter sets the mode for every pair that follows until the next letter,
				// since SVG repeats a command for extra pairs.
				relative = Character.isLowerCase(t.charAt(0));
				continue;
			}
			// Each number is read together with the one after it, so a point always uses two
			// tokens.
			float x = Float.parseFloat(t), y = Float.parseFloat(tokens[++i]);
			// "M 0,0 l 10,5 10,5" yields (0, 0), (10, 5), (20, 10). A relative pair with no
			// earlier point is used as it stands.
			if (relative && !points.isEmpty()) {
				Vector2 last = points.get(points.size() - 1);
				x += last.x;
				y += last.y;
			}
			points.add(new Vector2(x, y));
		}
		return points;
	}

	static void addLine(final Vector2 a, final Vector2 b, float density, float elasticity, float friction) {
		final float length = a.dst(b);
		// From (0, 0) to (3, 4) this gives length 5 and about 53.13 degrees.
		final float degrees = MathUtils.radiansToDegrees * MathUtils.atan2(b.y - a.y, b.x - a.x);
		Obstacle line = new Obstacle(length, 0.3f, "") {
			@Override
			void render(SpriteBatch sb, float delta) {
				// The one-pixel image is stretched to length by 0.3, with its left middle at a,
				// and turned about that point.
				sb.draw(lineImage(), a.x, a.y - mHeight / 2, 0, mHeight / 2, mWidth, mHeight, 1, 1, degrees);
			}
		};
		EdgeShape shape = new EdgeShape();
		// The edge is given relative to the body, from its origin to b minus a.
		shape.set(0, 0, b.x - a.x, b.y - a.y);
		line.makeBody(shape, density, elasticity, friction, BodyType.StaticBody, false, a.x - length / 2, a.y - 0.15f);
		// Moving the body's origin to a with no turn lays the edge exactly from a to b, replacing
		// the position makeBody chose.
		line.mBody.setTransform(a, 0);
		Level.sCurrent.addSprite(line, 0);
	}

	static TextureRegion lineImage() {
		// Built once and shared by every line.
		if (sLine == null) {
			Pixmap p = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			p.setColor(Color.DARK_GRAY);
			p.fill();
			sLine = new TextureRegion(new Texture(p));
			p.dispose();
		}
		return sLine;
	}
}
