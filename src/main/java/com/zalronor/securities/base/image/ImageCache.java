/*
 * A two-level bitmap cache keyed by URL. The memory level holds soft references, and the disk
 * level holds PNG files in a cache subdirectory. get checks memory, then disk, and promotes disk
 * hits into memory. put stores in memory at once and writes to disk asynchronously. Both levels
 * use the sanitized file name from toFileName as their key.
 */
package com.zalronor.securities.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCache
{

	/**
	 * Volatile so that double-checked locking in getInstance publishes a fully built cache. Only
	 * the first caller's context is used.
	 */
	private static volatile ImageCache instance;
	private String cacheDir;
	private boolean diskEnabled = false;
	private ConcurrentHashMap<String, SoftReference<Bitmap>> memoryCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
	private ExecutorService executor;

	private ImageCache(Context context)
	{
		cacheDir = context.getApplicationContext().getCacheDir().getAbsolutePath() + "/up_hk_image_cache/";
		File fileTemp = new File(cacheDir);
		fileTemp.mkdirs();
		// If the directory cannot be created, diskEnabled stays false. Disk reads then return null
		// and writes are skipped, so the cache works from memory only.
		diskEnabled = fileTemp.exists();
		// A single worker thread runs disk writes one at a time, in submission order, off the
		// caller's thread.
		executor = Executors.newSingleThreadExecutor();
	}

	public static ImageCache getInstance(Context context)
	{
		if (instance == null)
		{
			synchronized (ImageCache.class)
			{
				if (instance == null)
				{
					instance = new ImageCache(context);
				}
			}
		}
		return instance;
	}

	public Bitmap get(String url)
	{
		if (TextUtils.isEmpty(url))
		{
			return null;
		}
		// The garbage collector may clear a soft reference. In that case getMemory returns null
		// and the lookup falls through to disk.
		Bitmap bitmap = getMemory(url);
		if (bitmap == null)
		{
			bitmap = loadFromDisk(url);
			if (bitmap != null)
			{
				putMemory(url, bitmap);
			}
		}
		return bitmap;
	}

	public void put(String url, Bitmap bitmap)
	{
		putMemory(url, bitmap);
		// The disk write is queued, so a get right after put is answered from memory even before
		// the file exists.
		saveToDisk(url, bitmap);
	}

	public void clear()
	{
		memoryCache.clear();
		File cacheDirFile = new File(cacheDir);
		if (cacheDirFile.exists() && cacheDirFile.isDirectory())
		{
			File[] files = cacheDirFile.listFiles();
			// Only top-level files are deleted; subdirectories are left alone.
			for (File file : files)
			{
				if (file.exists() && file.isFile())
				{
					file.delete();
				}
			}
		}
	}

	private void putMemory(String url, Bitmap bitmap)
	{
		memoryCache.put(toFileName(url), new SoftReference<Bitmap>(bitmap));
	}

	private void saveToDisk(final String url, final Bitmap bitmap)
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				if (diskEnabled)
				{
					BufferedOutputStream bos = null;
					try
					{
						bos = new BufferedOutputStream(new FileOutputStream(new File(cacheDir, toFileName(url))), 2048);
						// PNG is lossless, so the quality value of 100 has no effect on the
						// output.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
					}
					catch (FileNotFoundException e)
					{
						e.printStackTrace();
					}
					finally
					{
						if (bos != null)
						{
							try
							{
								bos.flush();
							}
							catch (IOException e)
							{
								e.printStackTrace();
							}
							try
							{
								bos.close();
							}
							catch (IOException e)
							{
								e.printStackTrace();
							}
						}
					}
				}
			}
		});
	}

	private Bitmap getMemory(String url)
	{
		if (TextUtils.isEmpty(url))
		{
			return null;
		}
		Bitmap bitmap = null;
		SoftReference<Bitmap> soft = memoryCache.get(toFileName(url));
		if (soft != null)
		{
			bitmap = soft.get();
		}
		return bitmap;
	}

	private Bitmap loadFromDisk(String url)
	{
		if (TextUtils.isEmpty(url))
		{
			return null;
		}
		Bitmap bitmap = null;
		if (diskEnabled)
		{
			String path = cachePath(url);
			File file = new File(path);
			if (file.exists())
			{
				bitmap = BitmapFactory.decodeFile(path);
			}
		}
		return bitmap;
	}

	private String cachePath(String url)
	{
		return cacheDir + toFileName(url);
	}

	private String toFileName(String url)
	{
		if (url != null)
		{
			return url.replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+");
		}
		else
		{
			throw new RuntimeException("Null url passed in");
		}
	}

}
