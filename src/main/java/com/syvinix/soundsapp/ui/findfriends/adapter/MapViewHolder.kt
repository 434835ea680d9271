/*
 * Shows a non-interactive Google map inside a list row, with a marker for the current user's
 * location and a round profile-picture marker for each nearby user. The map is requested in init
 * and arrives later in onMapReady. bind subscribes to the three subjects of a DataMap, and every
 * location or user-list emission goes through zoomToMarkers, which draws the markers and fits the
 * camera. zoomToMarkers does nothing until the map is ready, so data received earlier is drawn by
 * the call at the end of onMapReady. An emission on release calls reset, which drops the
 * subscriptions so that the next bind takes effect.
 */
package com.syvinix.soundsapp.ui.findfriends.adapter

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.location.Location
import android.support.annotation.LayoutRes
import android.view.View
import butterknife.BindView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsNearbyUser
import com.syvinix.soundsapp.data.user.SoundsUser
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import unnamed.BaseViewHolder
import unnamed.CircleTransformation

class MapViewHolder(itemView: View, private val picasso: Picasso): BaseViewHolder<MapViewHolder.DataMap>(itemView),
  OnMapReadyCallback
{
  companion object {
    private val TAG = Log.a(MapViewHolder::class.java)

    @LayoutRes
    val layoutRes: Int = R.layout.view_holder_find_friends_map

    val logTag: String
      get() = TAG

  }

  @BindView(R.id.map_view)
  lateinit var mapView: MapView

  // Null until onMapReady runs, and every drawing path checks it first.
  private var googleMap: GoogleMap? = null

  // Non-null while bound; bind ignores any new data until reset clears it.
  private var dataMap: DataMap? = null

  // Holds the three subject subscriptions and every pending picture load, so the single
  // unsubscribe in reset ends all of them.
  private var subscriptions: CompositeSubscription? = null

  // The last emitted location; it widens the camera bounds and gets its own marker.
  private var myLocation: LatLng? = null
  private val nearbyUsers = ArrayList<SoundsNearbyUser>()

  init {
    // MapView expects lifecycle calls from its host; this holder makes onCreate here and onResume
    // once the map is ready.
    mapView.onCreate(null)
    mapView.getMapAsync(this)
  }

  override fun bind(obj: DataMap) {
    // A second bind before reset returns here, so the row keeps showing the first DataMap's
    // streams.
    if (dataMap != null) {
      return
    }

    dataMap = obj

    dataMap?.let {
      // The subjects are BehaviorSubjects, so each subscription receives the latest location and
      // user list at once if they exist.
      subscriptions = CompositeSubscription(
        it.latLngSubject.subscribe(
            { myLocation = LatLng(it.latitude, it.longitude)
              zoomToMarkers() },
            UserUpdateErrorAction),
        it.nearbyUsersSubject.subscribe({
            // Each emission replaces the list, and the map is cleared before markers are drawn again.
            nearbyUsers.clear()
            nearbyUsers += it
            googleMap?.clear()
            zoomToMarkers()
          }, UsersUpdateErrorAction),
        it.release.subscribe({ reset() }, ReleaseErrorAction))
    }
  }

  fun reset() {
    googleMap?.clear()
    subscriptions?.unsubscribe()
    subscriptions = null
    // With dataMap and subscriptions cleared, the next bind is accepted, and loadUserMarker loads
    // nothing until then.
    dataMap = null
    nearbyUsers.clear()
  }

  override fun onMapReady(googleMap: GoogleMap?) {
    this.googleMap = googleMap
    googleMap?.setMapType(GoogleMap.MAP_TYPE_NORMAL)
    googleMap?.uiSettings?.b(false)
    googleMap?.uiSettings?.e(false)
    googleMap?.uiSettings?.a(false)
    googleMap?.uiSettings?.d(false)
    googleMap?.uiSettings?.c(false)
    googleMap?.setMyLocationEnabled(false)
    googleMap?.clear()
    // Zoom 11 is both the floor set here and the level addMyLocationMarker zooms to.
    googleMap?.setMinZoomPreference(11f)

    mapView.setClickable(false)
    mapView.onResume()

    // Draws anything that arrived through bind before the map was ready.
    zoomToMarkers()
  }

  private fun addMyLocationMarker() {
    val location = myLocation
    if (location != null) {
      val options = MarkerOptions().position(location)
      val drawable = context.resources.getDrawable(R.drawable.my_current_location)
      // asBitmap(60) renders the drawable at 60 by 60 pixels, half the size of the user pictures.
      options.icon(BitmapDescriptorFactory.fromBitmap(drawable.asBitmap(60)))
      // zIndex 1 keeps the own marker above the user markers, which use 0.5.
      options.zIndex(1f)
      googleMap?.addMarker(options)

      // Centres on the own location first; zoomToMarkers then animates to the bounds of all
      // points.
      googleMap?.moveCamera(CameraUpdateFactory.newLatLng(location))
      googleMap?.animateCamera(CameraUpdateFactory.zoomTo(11f))
    }
  }

  private fun zoomToMarkers() {
    if (googleMap == null) return

    val builder = LatLngBounds.Builder()

    // Add markers for all users
    nearbyUsers.forEach {
      val latitude = it.latitude
      val longitude = it.longitude
      // Users missing either coordinate get no marker and do not widen the bounds.
      if (latitude != null && longitude != null) {
        val lng = LatLng(latitude, longitude)
        builder.include(lng)
        loadUserMarker(lng, it.soundsUser!!)
      }
    }

    // Add own marker
    addMyLocationMarker()

    // LatLngBounds.Builder.build throws when no point was included, for example before any
    // location or user arrives; the empty catch then leaves the camera where it is.
    try {
      myLocation?.let { builder.include(it) }
      val bounds = builder.build()
      // 1000 is the padding in pixels between the bounds and the map edges.
      googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 1000))
    } catch (e: Exception) {
    }
  }

  private fun loadUserMarker(lng: LatLng, user: SoundsUser) {
    // Subscriptions are null before binding and after reset; nothing is loaded then
    val subs = subscriptions ?: return

    // Wraps Picasso's callback in an Observable that emits one bitmap, either the loaded picture
    // or the error drawable, and then completes; it subscribes on the main thread because
    // Picasso's into must be called there.
    subs.add(Observable.create<Bitmap> { subscriber ->
      picasso.load(user.profilePicture)
          .placeholder(R.drawable.logo_bg_succes)
          .error(R.drawable.logo_bg_succes)
          .resize(120, 120)
          .transform(CircleTransformation())
          .into(object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
              subscriber.onNext(bitmap)
              subscriber.onCompleted()
            }

            override fun onBitmapFailed(drawable: Drawable) {
              // Draws the error drawable at the default 120 pixels, the same size as a successful
              // load after resize.
              subscriber.onNext(drawable.asBitmap())
              subscriber.onCompleted()
            }

            override fun onPrepareLoad(drawable: Drawable) {
            }
          })
    }
        .map { placeUserMarker(lng, user, it) }
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(MarkerDisplayAction, MarkerErrorAction))
  }

  // Renders a drawable into a new square ARGB bitmap; the default size of 120 matches the resize
  // of loaded pictures.
  private fun Drawable.asBitmap(size: Int = 120): Bitmap {
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
  }

  private fun placeUserMarker(lng: LatLng, user: SoundsUser, bitmap: Bitmap) {
    val options = MarkerOptions().position(lng).title(user.username)
    options.icon(BitmapDescriptorFactory.fromBitmap(bitmap.toCircleBitmap()))
    options.zIndex(0.5f)
    googleMap?.addMarker(options)
  }

  private fun Bitmap.toCircleBitmap(): Bitmap {
    // Example: a 120 by 120 picture gives a diameter of 120, a white disc of radius 60 and the
    // picture in a disc of radius 52, which leaves an 8-pixel white ring.
    val diameter = Math.min(width, height)
    val outputBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
    val shader = BitmapShader(this, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    val radius: Float = diameter.toFloat() / 2.0F
    val canvas = Canvas(outputBitmap)

    val outline = Paint().apply {
      color = context.resources.getColor(android.R.color.white)
      isAntiAlias = true
    }
    canvas.drawCircle(radius, radius, radius, outline)

    val inside = Paint().apply {
      this.shader = shader
      isAntiAlias = true
    }
    canvas.drawCircle(radius, radius, radius - 8.0F, inside)
    return outputBitmap
  }

  // Inputs for one bound row: location updates, nearby-user list updates, and a release signal
  // that makes the holder call reset.
  data class DataMap(
    val latLngSubject: BehaviorSubject<Location>,
    val nearbyUsersSubject: BehaviorSubject<List<SoundsNearbyUser>>,
    val release: PublishSubject<Unit>)
}
